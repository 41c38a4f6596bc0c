/*
 * An image view that its constructors make clickable, so it receives clicks without callers
 * setting that; the one-argument form delegates to the two-argument one.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 *    desc   : 悬浮按钮: 浮在列表上方的圆形图标按钮
 */
public final class FloatActionButton extends AppCompatImageView {

    public FloatActionButton(@NonNull Context context) {
        this(context, null);
    }

    public FloatActionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
