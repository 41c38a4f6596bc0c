package com.bytedance.sdk.commonsdk.biz.proguard.matrix;

import com.volcengine.mobsecBiz.matrix.pgla;

/**
 * Every method here is empty, so calling them has no effect.
 */
public class MatrixHelper extends pgla {
    private static final void initState() {
    }

    public static final void resetState() {
    }

    public static final void flushState() {
    }

    public strictfp void updateState() {
    }
}
