/*
 * Turns a drag value into a card rotation that runs against the drag. The result is first brought
 * back to within half a span of the output bounds by whole turns of 360, then held between those
 * bounds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.mapper;

/**
 * Maps a drag onto a card's turn. The turn goes against the drag (dragging up turns the lower
 * half up), is counted round the circle, and is held between the output bounds.
 */
public class RotationMapper extends ValueMapper {
    @Override
    public float map(float input) {
        // The linear result is mirrored inside the output range. With output 0 to 90 and a linear
        // result of 30, the angle is 0 + 90 - 30 = 60, which is already inside the bounds and is
        // returned as is.
        float angle = getOutputStart() + getOutputEnd() - super.map(input);
        float span = getOutputEnd() - getOutputStart();
        // A turn just below the start (or just past the end) stays at that bound.
        while (angle < getOutputStart() - span / 2) angle += 360;
        while (angle >= getOutputEnd() + span / 2) angle -= 360;
        return Math.max(getOutputStart(), Math.min(getOutputEnd(), angle));
    }
}
