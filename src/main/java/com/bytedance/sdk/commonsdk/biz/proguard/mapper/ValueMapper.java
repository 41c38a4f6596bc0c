/*
 * Linear mapper from one range to another; subclasses such as RotationMapper reuse map and the
 * bounds through the getters. The four bounds and value are plain settable fields that all start
 * at 0, and map never reads value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.mapper;

/**
 * Maps a value of the input range linearly onto the output range, and keeps one value.
 */
public class ValueMapper {
    private float inputStart, inputEnd, outputStart, outputEnd, value;

    public float map(float input) {
        // An empty input range would divide by zero, so every input then maps to outputStart.
        if (inputEnd == inputStart) return outputStart;
        // With input 0 to 100 and output 0 to 90, an input of 50 gives 0 + 50 * 90 / 100 = 45;
        // inputs outside the input range are extrapolated, not clamped.
        return outputStart + (input - inputStart) * (outputEnd - outputStart) / (inputEnd - inputStart);
    }

    public float getInputStart() { return inputStart; }
    public void setInputStart(float inputStart) { this.inputStart = inputStart; }
    public float getInputEnd() { return inputEnd; }
    public void setInputEnd(float inputEnd) { this.inputEnd = inputEnd; }
    public float getOutputStart() { return outputStart; }
    public void setOutputStart(float outputStart) { this.outputStart = outputStart; }
    public float getOutputEnd() { return outputEnd; }
    public void setOutputEnd(float outputEnd) { this.outputEnd = outputEnd; }
    public float getValue() { return value; }
    public void setValue(float value) { this.value = value; }
}
