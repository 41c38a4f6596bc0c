/*
 * Typed access to the alert dialog layout: title and message texts, a divider line, a bottom row
 * with left and right button texts, and a line between them. Unlike the action sheet bindings, the
 * root LinearLayout is itself a field here. Static inflate and bind overloads fill in
 * DataBindingUtil's default component and end in inflateInternal or the base bind keyed by
 * R.layout.ms_dialog_alert.
 */
package com.evvilio.msdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvilio.msdialog.R;

public abstract class MsDialogAlertBinding extends ViewDataBinding {
  @NonNull
  public final TextView btLeft;

  @NonNull
  public final TextView btRight;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Holds the root of the inflated tree, the same view getRoot returns, so the subclass declares
   * no separate root field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBtnLine;

  @NonNull
  public final View vLine;

  /**
   * Takes all eight views in alphabetical field order, including the root as rootLayout, and
   * stores each one unchanged.
   */
  public MsDialogAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btLeft, TextView btRight, LinearLayout llBottom, LinearLayout rootLayout,
      TextView tvMsg, TextView tvTitle, View vBtnLine, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.llBottom = llBottom;
    this.rootLayout = rootLayout;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.vBtnLine = vBtnLine;
    this.vLine = vLine;
  }

  @NonNull
  public static MsDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true receives the inflated alert as a child. Otherwise
    // root only supplies layout params.
    return ViewDataBinding.<MsDialogAlertBinding>inflateInternal(inflater, R.layout.ms_dialog_alert, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent. Adding the returned root to a container is left to the caller.
    return ViewDataBinding.<MsDialogAlertBinding>inflateInternal(inflater, R.layout.ms_dialog_alert, null, false, component);
  }

  public static MsDialogAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsDialogAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a tree inflated from ms_dialog_alert, since that layout id determines which
    // binding class is created and cast.
    return (MsDialogAlertBinding)bind(component, view, R.layout.ms_dialog_alert);
  }
}
