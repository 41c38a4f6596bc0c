/*
 * Gives typed access to the single-string item layout, which holds a mark image and a name label.
 * Its static factories inflate that layout or attach to an already inflated view of it. Each one
 * delegates to the base class's bind or inflateInternal with the same layout resource. Forms
 * without a component argument use DataBindingUtil's default component.
 */
package com.evvilio.msdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvilio.msdialog.R;

public abstract class MsItemSingleStringBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views a subclass located. The local field count goes to the base class, which sizes
   * its field tracking from it.
   */
  public MsItemSingleStringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMark, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMark = ivMark;
    this.tvName = tvName;
  }

  public static MsItemSingleStringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsItemSingleStringBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast back to this layout's
    // type.
    return (MsItemSingleStringBinding)bind(component, view, R.layout.ms_item_single_string);
  }

  @NonNull
  public static MsItemSingleStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, the inflated view is added to root. Otherwise root only provides
   * layout parameters.
   */
  @NonNull
  public static MsItemSingleStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsItemSingleStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MsItemSingleStringBinding)inflateInternal(inflater, R.layout.ms_item_single_string, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsItemSingleStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. The caller must add the root view to a hierarchy.
    return (MsItemSingleStringBinding)inflateInternal(inflater, R.layout.ms_item_single_string, null, false, component);
  }
}
