// Stand-in for the Huawei channel of Umeng push (org.android.agoo.huawei), which no registry serves (push service, not
// rebuilt): the vendor channel is not registered.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
