/*
 * Segment whose clear and appendTo do nothing, so it adds no text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

public class NoopSegment extends BaseSegment {
    @Override
    public void clear() {
    }

    @Override
    public void appendTo(StringBuffer buffer) {
    }
}
