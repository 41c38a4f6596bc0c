// Stand-in for PrivacySentry's privacy-proxy (com.yl.lib.privacy_proxy, not served by a registry): passes each call through to the Android API.
package com.yl.lib.privacy_proxy;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class PrivacyProxyCall {

    public static class Proxy {

        public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags)
                throws PackageManager.NameNotFoundException {
            return packageManager.getPackageInfo(packageName, flags);
        }

        public static File getExternalStorageDirectory() {
            return Environment.getExternalStorageDirectory();
        }
    }
}
