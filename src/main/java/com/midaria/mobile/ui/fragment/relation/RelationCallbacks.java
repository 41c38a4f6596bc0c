/*
 * Groups two nested listener interfaces that declare no members and only extend externally defined
 * types.
 */
package com.midaria.mobile.ui.fragment.relation;

import com.bytedance.sdk.commonsdk.biz.proguard.yq.c;

public interface RelationCallbacks {
    public interface RelationEqualListener extends com.bytedance.sdk.commonsdk.biz.proguard.yq.b {
    }

    public interface RelationSelectListener extends c {
    }
}
