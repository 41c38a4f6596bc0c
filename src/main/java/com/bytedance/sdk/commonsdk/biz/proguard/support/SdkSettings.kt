/*
 * Holds the app ID and a settings file name that contains the same ID text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support

object SdkSettings {
    const val APP_ID = "YOUR_APP_ID"
    const val SETTINGS_FILE_NAME = "SDK_Setting_YOUR_APP_ID.json"
}
