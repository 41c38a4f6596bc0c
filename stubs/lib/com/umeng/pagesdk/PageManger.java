/*
 * Stand-in for Umeng APM's page tracer (com.umeng.pagesdk, not served by any registry): a plain
 * stand-in that records nothing.
 */
package com.umeng.pagesdk;

import android.app.Activity;

public final class PageManger {

    private PageManger() {}

    public static void onTracePageBegin(Activity activity, String name, boolean begin) {}

    public static void onTracePageEnd(Activity activity, String name, boolean end) {}
}
