/*
 * Typed access to the views of the action sheet layout: the title, the scroll container, the
 * content column and the cancel text are exposed as final fields. The static inflate and bind
 * methods turn either the layout resource or an existing view tree into a concrete binding. Every
 * short overload passes DataBindingUtil's default component on to a longer one, so all paths end
 * in inflateInternal or the base bind call, both keyed by R.layout.ms_dialog_action_sheet.
 */
package com.evvilio.msdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvilio.msdialog.R;

public abstract class MsDialogActionSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ScrollView slContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views the subclass has already located and assigns them as given. The int goes
   * straight to ViewDataBinding as the number of observed local fields.
   */
  public MsDialogActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, ScrollView slContent, TextView tvCancel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.slContent = slContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MsDialogActionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsDialogActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsDialogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root. The
    // returned binding still wraps the inflated layout itself.
    return ViewDataBinding.<MsDialogActionSheetBinding>inflateInternal(inflater, R.layout.ms_dialog_action_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsDialogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied, and the caller must add
    // the root view to a parent itself.
    return ViewDataBinding.<MsDialogActionSheetBinding>inflateInternal(inflater, R.layout.ms_dialog_action_sheet, null, false, component);
  }

  public static MsDialogActionSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsDialogActionSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from ms_dialog_action_sheet, because the layout
    // id passed here selects which binding class is built and then cast.
    return (MsDialogActionSheetBinding)bind(component, view, R.layout.ms_dialog_action_sheet);
  }
}
