/*
 * A text view that disables itself when start() is called and replaces its text with a second
 * count that falls to zero. At the end it restores its earlier text and enables itself again. It
 * posts itself as a Runnable: each run() shows one count and reposts a second later until the
 * count reaches zero.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 *    desc   : 验证码倒计时: start() 后不可点击并按秒倒数, 结束后恢复原文字
 */
public final class CountdownView extends AppCompatTextView implements Runnable {

    /** 倒计时秒数 */
    private static final int TOTAL_SECOND = 60;

    /** 秒数单位文本 */
    private static final String TIME_UNIT = "S";

    /** 当前秒数 */
    private int mCurrentSecond;
    /** 记录原有的文本 */
    private CharSequence mRecordText;

    public CountdownView(@NonNull Context context) {
        this(context, null);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 开始倒计时 */
    public void start() {
        // The text is saved here, so whatever the view showed at start comes back at the end.
        mRecordText = getText();
        setEnabled(false);
        mCurrentSecond = TOTAL_SECOND;
        post(this);
    }

    /** 结束倒计时 */
    private void stop() {
        setText(mRecordText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick so no run() touches the view after it leaves the window.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        // Trace: start() sets 60, the first run shows "60 S" at once, and each later run shows one
        // less. The run after "1 S" finds 0 and restores the text, about 60 seconds after start.
        if (mCurrentSecond == 0) {
            stop();
        } else {
            setText(mCurrentSecond + " " + TIME_UNIT);
            mCurrentSecond--;
            postDelayed(this, 1000);
        }
    }
}
