/*
 * Typed access to the input alert layout: a title, a message, an EditText for entry, a divider
 * image and left and right Buttons. Static inflate and bind overloads supply DataBindingUtil's
 * default component and forward to inflateInternal or the base bind keyed by
 * R.layout.ms_dialog_alert_edit. Concrete subclasses find the views and hand them to the
 * constructor.
 */
package com.evvilio.msdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvilio.msdialog.R;

public abstract class MsDialogAlertEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btLeft;

  @NonNull
  public final Button btRight;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the six views in the fields of the same names. The count argument is passed on to
   * ViewDataBinding unchanged.
   */
  public MsDialogAlertEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLeft, Button btRight, EditText etText, ImageView ivLine, TextView tvMsg,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.etText = etText;
    this.ivLine = ivLine;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MsDialogAlertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsDialogAlertEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsDialogAlertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to the non-null root. Otherwise root is
    // used only to resolve layout params.
    return ViewDataBinding.<MsDialogAlertEditBinding>inflateInternal(inflater, R.layout.ms_dialog_alert_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsDialogAlertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the caller places the returned root view.
    return ViewDataBinding.<MsDialogAlertEditBinding>inflateInternal(inflater, R.layout.ms_dialog_alert_edit, null, false, component);
  }

  public static MsDialogAlertEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsDialogAlertEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from ms_dialog_alert_edit, as that layout id chooses the
    // binding class that is cast to this type.
    return (MsDialogAlertEditBinding)bind(component, view, R.layout.ms_dialog_alert_edit);
  }
}
