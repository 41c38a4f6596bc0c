/*
 * Mutable holder for one set of gauge colors plus a progress value, with a getter and setter per
 * field. The gauge view keeps one instance that its color resolver overwrites and returns each
 * frame. It builds fresh instances for warning and clean modes, and reads the colors back through
 * the getters into its paints and gradients.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gauge;

public class ColorScheme {
    public int insideColor, outsizeColor, progressColor, pointColor, bgCircleColor, indicatorColor;
    public int progress;

    public ColorScheme() {}

    /**
     * Argument order differs from the field declarations: progress comes first and indicatorColor
     * last.
     */
    public ColorScheme(int progress, int insideColor, int outsizeColor, int progressColor, int pointColor, int bgCircleColor, int indicatorColor) {
        this.insideColor = insideColor;
        this.outsizeColor = outsizeColor;
        this.progressColor = progressColor;
        this.pointColor = pointColor;
        this.bgCircleColor = bgCircleColor;
        this.progress = progress;
        this.indicatorColor = indicatorColor;
    }

    public int getBgCircleColor() {
        return bgCircleColor;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getInsideColor() {
        return insideColor;
    }

    public int getOutsizeColor() {
        return outsizeColor;
    }

    public int getPointColor() {
        return pointColor;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setBgCircleColor(int bgCircleColor) {
        this.bgCircleColor = bgCircleColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setInsideColor(int insideColor) {
        this.insideColor = insideColor;
    }

    public void setOutsizeColor(int outsizeColor) {
        this.outsizeColor = outsizeColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }
}
