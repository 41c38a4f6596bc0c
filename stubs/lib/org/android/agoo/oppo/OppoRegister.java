// Stand-in for the OPPO channel of Umeng push (org.android.agoo.oppo), which no registry serves (push service, not
// rebuilt): the vendor channel is not registered.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
