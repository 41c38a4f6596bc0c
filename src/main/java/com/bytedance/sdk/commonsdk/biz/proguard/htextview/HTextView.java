/*
 * Abstract TextView for animated text. The one-argument and two-argument constructors pass null
 * attributes and style 0 on to the three-argument one, and subclasses supply animateText,
 * setAnimationListener and setProgress.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.htextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class HTextView extends TextView {
    public HTextView(Context context) {
        this(context, null);
    }

    public HTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void animateText(CharSequence charSequence);

    public abstract void setAnimationListener(Listener listener);

    public abstract void setProgress(float progress);

}
