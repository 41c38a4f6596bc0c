// Stand-in for the Honor channel of Umeng push (org.android.agoo.honor), which no registry serves (push service, not
// rebuilt): the vendor channel is not registered.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {

    public static void register(Context context) {
    }
}
