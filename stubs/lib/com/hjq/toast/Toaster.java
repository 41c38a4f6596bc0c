// Stand-in for Toaster (com.hjq.toast), which no registry serves: shows the text as an Android toast.
package com.hjq.toast;

import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.AppHolder;

public final class Toaster {

    private Toaster() {
    }

    public static void show(CharSequence text) {
        Toast.makeText(AppHolder.INSTANCE.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
