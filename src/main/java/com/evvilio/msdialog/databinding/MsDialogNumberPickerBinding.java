/*
 * Gives typed access to the six views of the number picker dialog layout: title, picker, suffix,
 * two side labels and a line image. Each static factory either inflates that layout or attaches to
 * a view already built from it. Every overload ends in the base class's bind or inflateInternal
 * with the same layout resource, and the result is cast to this type. Overloads without a
 * component argument pass DataBindingUtil's current default component.
 */
package com.evvilio.msdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvilio.msdialog.R;

public abstract class MsDialogNumberPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final NumberPicker npNumber;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSuffix;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views a subclass has already found and keeps them final, so they never change after
   * construction. The local field count tells the base class how many observable fields to track.
   */
  public MsDialogNumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLine, NumberPicker npNumber, TextView tvLeft, TextView tvRight,
      TextView tvSuffix, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLine = ivLine;
    this.npNumber = npNumber;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSuffix = tvSuffix;
    this.tvTitle = tvTitle;
  }

  /**
   * Attaches to a view that must already come from the number picker layout. No new inflation
   * happens.
   */
  public static MsDialogNumberPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsDialogNumberPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MsDialogNumberPickerBinding)bind(component, view, R.layout.ms_dialog_number_picker);
  }

  @NonNull
  public static MsDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * LayoutInflater uses root for layout parameters, and also as the parent when attachToRoot is
   * true.
   */
  @NonNull
  public static MsDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MsDialogNumberPickerBinding)inflateInternal(inflater, R.layout.ms_dialog_number_picker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the caller must add the returned root view to a
    // hierarchy.
    return (MsDialogNumberPickerBinding)inflateInternal(inflater, R.layout.ms_dialog_number_picker, null, false, component);
  }
}
