/*
 * Typed access to the recycler-style action sheet: a title bar with a title and a close icon, a
 * top line, a content frame holding a RecyclerView, and a footer. Short inflate and bind overloads
 * add DataBindingUtil's default component and forward to versions that call inflateInternal or the
 * base bind, both keyed by R.layout.ms_dialog_action_sheet_recycler. The constructor takes all
 * seven views, already found by the subclass.
 */
package com.evvilio.msdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilio.msdialog.R;

public abstract class MsDialogActionSheetRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTopLine;

  /**
   * Parameters arrive in alphabetical field order, which differs from their position in the
   * layout. Each one is stored in the final field of the same name.
   */
  public MsDialogActionSheetRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivClose, LinearLayout llFooter,
      RelativeLayout rlTitleBar, RecyclerView rvData, TextView tvTitle, View vTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.llFooter = llFooter;
    this.rlTitleBar = rlTitleBar;
    this.rvData = rvData;
    this.tvTitle = tvTitle;
    this.vTopLine = vTopLine;
  }

  @NonNull
  public static MsDialogActionSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsDialogActionSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsDialogActionSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout becomes a child of root. The
    // binding wraps the inflated tree either way.
    return ViewDataBinding.<MsDialogActionSheetRecyclerBinding>inflateInternal(inflater, R.layout.ms_dialog_action_sheet_recycler, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsDialogActionSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so parent layout params are not resolved here and the caller attaches
    // the root view.
    return ViewDataBinding.<MsDialogActionSheetRecyclerBinding>inflateInternal(inflater, R.layout.ms_dialog_action_sheet_recycler, null, false, component);
  }

  public static MsDialogActionSheetRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsDialogActionSheetRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to come from ms_dialog_action_sheet_recycler, because the layout id passed here
    // picks the binding class that is cast to this type.
    return (MsDialogActionSheetRecyclerBinding)bind(component, view, R.layout.ms_dialog_action_sheet_recycler);
  }
}
