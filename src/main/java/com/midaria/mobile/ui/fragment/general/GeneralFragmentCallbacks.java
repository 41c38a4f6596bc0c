/*
 * Groups two empty nested interfaces that only re-export the imported callback types under their
 * own names.
 */
package com.midaria.mobile.ui.fragment.general;

import com.bytedance.sdk.commonsdk.biz.proguard.yq.c;

public interface GeneralFragmentCallbacks {
    interface StateCallback extends com.bytedance.sdk.commonsdk.biz.proguard.yq.b {
    }

    interface ClickCallback extends c {
    }
}
