// Stand-in for the vivo channel of Umeng push (org.android.agoo.vivo), which no registry serves (push service, not
// rebuilt): the vendor channel is not registered.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
