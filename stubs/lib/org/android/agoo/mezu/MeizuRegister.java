// Stand-in for the Meizu channel of Umeng push (org.android.agoo.mezu), which no registry serves (push service, not
// rebuilt): the vendor channel is not registered.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
