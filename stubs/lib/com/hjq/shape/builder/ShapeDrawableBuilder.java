// Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape, not served by a registry): the view's
// background as a rounded solid shape (with an optional stroke) whose colours can be set and applied again.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {

    private final View mView;
    private int mSolidColor;
    private int mStrokeColor;
    private int mStrokeSize;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeSize(int size) {
        mStrokeSize = size;
        return this;
    }

    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        // Corners are always 8dp here; ShapeView takes the radius from the view's XML attributes
        // instead.
        drawable.setCornerRadius(mView.getResources().getDisplayMetrics().density * 8);
        drawable.setColor(mSolidColor);
        drawable.setStroke(mStrokeSize, mStrokeColor);
        mView.setBackground(drawable);
    }
}
