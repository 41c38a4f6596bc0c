/*
 * Declares two empty nested interfaces, so every method either one requires comes from the
 * imported type it extends.
 */
package com.midaria.mobile.ui.fragment.exchange;

import com.bytedance.sdk.commonsdk.biz.proguard.yq.b;
import com.bytedance.sdk.commonsdk.biz.proguard.yq.c;

public interface ExchangeCallbacks {
    public interface KeyCallback extends b {
    }
    public interface ClickCallback extends c {
    }
}
