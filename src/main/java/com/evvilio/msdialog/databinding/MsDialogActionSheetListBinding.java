/*
 * Typed access to the list-style action sheet: the title, the ListView that shows entries and the
 * cancel text. Its static inflate and bind overloads fill in DataBindingUtil's default component
 * and converge on inflateInternal or the base bind, both keyed by
 * R.layout.ms_dialog_action_sheet_list. A concrete subclass supplies the views through the
 * constructor.
 */
package com.evvilio.msdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvilio.msdialog.R;

public abstract class MsDialogActionSheetListBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvData;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the three views exactly as passed. The count argument tells ViewDataBinding how many
   * local fields it observes.
   */
  public MsDialogActionSheetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvData, TextView tvCancel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvData = lvData;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MsDialogActionSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsDialogActionSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsDialogActionSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to the non-null root. Otherwise root only
    // supplies layout params.
    return ViewDataBinding.<MsDialogActionSheetListBinding>inflateInternal(inflater, R.layout.ms_dialog_action_sheet_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsDialogActionSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller attaches the returned root view where it belongs.
    return ViewDataBinding.<MsDialogActionSheetListBinding>inflateInternal(inflater, R.layout.ms_dialog_action_sheet_list, null, false, component);
  }

  public static MsDialogActionSheetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsDialogActionSheetListBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from ms_dialog_action_sheet_list, because that layout id
    // decides which binding class is created and cast here.
    return (MsDialogActionSheetListBinding)bind(component, view, R.layout.ms_dialog_action_sheet_list);
  }
}
