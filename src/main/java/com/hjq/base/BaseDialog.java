/*
 * Dialog base built through its generic Builder. The builder keeps context, content view and
 * cancelable flag. create makes a new dialog from them, show creates one only if none exists yet,
 * and dismiss does nothing before that.
 */
package com.hjq.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

/**
 *    desc   : Dialog 技术基类, 由 Builder 构建
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * 对话框构建器: 子类设置布局并在 create 前填充内容
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ClickAction {

        private final Context mContext;
        private View mContentView;
        private BaseDialog mDialog;
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public String getString(int id) {
            return mContext.getString(id);
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating with a null parent drops the root's layout_ attributes; create gives the
            // view its own layout params.
            return setContentView(LayoutInflater.from(mContext).inflate(id, null, false));
        }

        public B setContentView(View view) {
            mContentView = view;
            // B is the concrete builder type, so chained calls keep the subclass's methods.
            return (B) this;
        }

        @Nullable
        public View getContentView() {
            return mContentView;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        @Override
        public <V extends View> V findViewById(@IdRes int id) {
            // setContentView must come first; with no content view this throws
            // NullPointerException.
            return mContentView.findViewById(id);
        }


        public BaseDialog create() {
            // Each call makes a new dialog and replaces the one the builder held.
            mDialog = new BaseDialog(mContext);
            // The content fills the dialog's width and takes only the height it needs.
            mDialog.setContentView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setCancelable(mCancelable);
            return mDialog;
        }

        public BaseDialog show() {
            // Once a dialog exists, show reuses it, so builder changes made after that do not
            // reach it.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        @Nullable
        public BaseDialog getDialog() {
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
