/*
 * Gives typed access to the select-confirm layout: a select-all check box and confirm, info and
 * name labels. Its static methods inflate that layout or attach to an existing view of it. All of
 * them reach the base class's bind or inflateInternal with the same layout resource and cast the
 * result. Overloads with no component argument use DataBindingUtil's default component.
 */
package com.evvilio.msdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvilio.msdialog.R;

public abstract class MsLayoutSelectConfirmBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Keeps the four views a subclass found as final fields. The local field count sets how many
   * observable fields the base class tracks.
   */
  public MsLayoutSelectConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSelectAll, TextView tvConfirm, TextView tvInfo,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelectAll = cbSelectAll;
    this.tvConfirm = tvConfirm;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  /**
   * The view must have been inflated from the select-confirm layout.
   */
  public static MsLayoutSelectConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsLayoutSelectConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (MsLayoutSelectConfirmBinding)bind(component, view, R.layout.ms_layout_select_confirm);
  }

  @NonNull
  public static MsLayoutSelectConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Root gives layout parameters. The view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static MsLayoutSelectConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsLayoutSelectConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MsLayoutSelectConfirmBinding)inflateInternal(inflater, R.layout.ms_layout_select_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsLayoutSelectConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent without attachment, so the caller adds the root view.
    return (MsLayoutSelectConfirmBinding)inflateInternal(inflater, R.layout.ms_layout_select_confirm, null, false, component);
  }
}
