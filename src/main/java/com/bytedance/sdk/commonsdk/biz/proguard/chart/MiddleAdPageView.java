/*
 * Page view that inflates a reader layout into itself and exposes the FrameLayout from that layout
 * as the container callers fill. Each constructor runs initViews, so the container is ready once
 * construction returns.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.nov.api.widget.AbsNovPageView;
import com.midaria.mobile.R;

public class MiddleAdPageView extends AbsNovPageView {
    public FrameLayout adContainer;

    public MiddleAdPageView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MiddleAdPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MiddleAdPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }

    public final void initViews() {
        // Inflating with this as the root attaches the layout's views as children, so findViewById
        // on the next line can find the container.
        inflate(getContext(), R.layout.story_view_middle_ad_reader, this);
        adContainer = findViewById(R.id.fl_middle_container);
    }

    @Override
    public void updateByTheme(int currentThemeColor) {
        // A theme change only shows a short toast that includes the new colour value.
        Toast.makeText(getContext(), "\u5f53\u524d\u4e3b\u9898\u8272: currentThemeColor=" + currentThemeColor, Toast.LENGTH_SHORT).show();
    }
}
