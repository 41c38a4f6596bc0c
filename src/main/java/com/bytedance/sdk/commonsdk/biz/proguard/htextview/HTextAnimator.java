/*
 * Contract for a text animator: init binds it to an HTextView, setText passes in new text and draw
 * paints onto a Canvas.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.htextview;

import android.graphics.Canvas;
import android.util.AttributeSet;

public interface HTextAnimator {

    void draw(Canvas canvas);

    // set text and start animation
    void setText(CharSequence text);

    void setListener(Listener listener);

    void init(HTextView view, AttributeSet attrs, int defStyle);
}
