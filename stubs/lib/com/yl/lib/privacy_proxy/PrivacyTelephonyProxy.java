// Stand-in for PrivacySentry's telephony proxy (com.yl.lib.privacy_proxy, not served): asks the
// TelephonyManager itself.
package com.yl.lib.privacy_proxy;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

public class PrivacyTelephonyProxy {
    public static class TelephonyProxy {
        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getLine1Number(TelephonyManager manager) {
            return manager.getLine1Number();
        }
    }
}
