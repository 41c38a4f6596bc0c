/*
 * Base for text animators that draw into an HTextView. init binds the view, creates two paints and
 * waits for the first layout to read the view's size and where its first line starts. setText then
 * moves the current text to oldText, measures per-character widths for both texts and calls
 * onPrepare, then onAnimate. Subclasses draw from charWidths, oldCharWidths, startOffset and
 * progress, and setProgress triggers the redraw that reaches onDraw through draw. init must run
 * before setText or setProgress, because both use textView and the paints.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.htextview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class HTextViewBase implements HTextAnimator {

    public HTextView textView;

    public CharSequence oldText;
    public CharSequence text;

    public List<Float> charWidths = new ArrayList<>();
    public List<Float> oldCharWidths = new ArrayList<>();
    public TextPaint paint;
    public TextPaint measurePaint;
    public Listener listener;
    public float progress;
    public int width;
    public int height;
    public float textSize;
    public float startOffset = 0;

    public HTextViewBase() {

    }

    @Override
    public void draw(Canvas canvas) {
        onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text) {
        textView.setText(text);
        // The previous text becomes oldText here, so measureCharWidths below sees both the old and
        // the new strings.
        oldText = this.text;
        this.text = text;

        measureCharWidths();

        onPrepare(text);
        onAnimate(text);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void init(HTextView view, AttributeSet attrs, int defStyle) {
        textView = view;
        oldText = "";
        text = view.getText();
        progress = 1f;

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        measurePaint = new TextPaint(paint);

        // we need to measure view
        textView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //remove the listener if exist

                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        textSize = textView.getTextSize();
                        width = textView.getWidth();
                        height = textView.getHeight();
                        startOffset = 0;
                        try {
                            //获取开始位置
                            int layoutDirection = ViewCompat.getLayoutDirection(textView);
                            // 0 is ViewCompat's left-to-right direction, where text starts at the
                            // first line's left edge; any other direction uses the right edge.
                            if(layoutDirection==0){
                                startOffset = textView.getLayout().getLineLeft(0);
                            }else {
                                startOffset = textView.getLayout().getLineRight(0);
                            }
                        } catch (Exception e) {
                            // Any failure reading the layout leaves startOffset at 0, and
                            // onLayoutReady still runs.
                            e.printStackTrace();
                        }
                        onLayoutReady();

                    }
                });

        // oldText is still empty at this point, so only the current text's widths are filled.
        measureCharWidths();
    }

    public abstract void onDraw(Canvas canvas);

    public abstract void onPrepare(CharSequence text);

    public abstract void onAnimate(CharSequence text);

    public abstract void onLayoutReady();


    public final void measureCharWidths() {
        //计算新文本每个字符的长度

        textSize = textView.getTextSize();
        paint.setTextSize(textSize);
        paint.setColor(textView.getCurrentTextColor());
        paint.setTypeface(textView.getTypeface());

        charWidths.clear();
        for (int i = 0; i < text.length(); i++) {
            // Each character is measured on its own, so index i of charWidths matches
            // text.charAt(i).
            charWidths.add(paint.measureText(String.valueOf(text.charAt(i))));
        }

        //计算旧文本每个字符的长度

        measurePaint.setTextSize(textSize);
        measurePaint.setColor(textView.getCurrentTextColor());
        measurePaint.setTypeface(textView.getTypeface());

        oldCharWidths.clear();
        for (int i = 0; i < oldText.length(); i++) {
            oldCharWidths.add(measurePaint.measureText(String.valueOf(oldText.charAt(i))));
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        textView.invalidate();
    }
}
