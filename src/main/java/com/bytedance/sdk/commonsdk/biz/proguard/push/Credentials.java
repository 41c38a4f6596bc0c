package com.bytedance.sdk.commonsdk.biz.proguard.push;

/**
 * Ids, keys and secrets passed to the vendor push SDKs. PushHelper reads only the Xiaomi, Meizu
 * and OPPO values; Huawei, vivo and Honor registration takes no credentials here, and the Umeng
 * values are not read there.
 */
public class Credentials {

    /**
     * Umeng app key.
     */
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * Umeng app secret.
     */
    public static final String UMENG_APP_SECRET = "YOUR_UMENG_APP_SECRET";
    /**
     * Message push secret.
     */
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * Umeng name.
     */
    public static final String UMENG_NAME = "Umeng";
    /**
     * Xiaomi push id.
     */
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    /**
     * Xiaomi push key.
     */
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    /**
     * Meizu push id.
     */
    public static final String MEIZU_APP_ID = "YOUR_MEIZU_APP_ID";
    /**
     * Meizu push key.
     */
    public static final String MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY";
    /**
     * OPPO push key.
     */
    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    /**
     * OPPO push secret.
     */
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";


}
