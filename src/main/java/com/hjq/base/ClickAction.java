/*
 * Click helper for anything that can find views by id. The default methods register the
 * implementer as click listener on each view given by id or directly, skipping nulls. onClick does
 * nothing until the implementer overrides it.
 */
package com.hjq.base;

import android.view.View;

import androidx.annotation.IdRes;

/**
 *    desc   : 点击事件意图
 */
public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(@IdRes int id);

    default void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            // An id with no view is skipped and does not stop the loop.
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    default void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    default void onClick(View view) {}
}
