// Stand-in for PrivacySentry's privacy-proxy (com.yl.lib.privacy_proxy, not served by a registry): passes each call through to the Android API.
package com.yl.lib.privacy_proxy;

import android.os.Environment;

import java.io.File;

public class PrivacyProxyCall {

    public static class Proxy {

        public static File getExternalStorageDirectory() {
            return Environment.getExternalStorageDirectory();
        }
    }
}
