/*
 * Dialog contract for the download flow: show takes a dialog type, an optional context and
 * download model, a text, a drawable and an index, while createDialog builds a Dialog from a
 * non-null DialogInfo.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.info.DialogInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.model.DownloadModel;

/**
 * 对话框工厂接口
 */
public interface DialogFactory {
    void show(int dialogType, @Nullable Context context, @Nullable DownloadModel downloadInfo, String text1, Drawable drawable, int index);

    Dialog createDialog(@NonNull DialogInfo downloadTask);
}
