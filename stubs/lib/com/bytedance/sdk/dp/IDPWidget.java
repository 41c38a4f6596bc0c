// Stand-in for the DP content SDK (com.bytedance.sdk.dp), a content service that is not served.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {

    Fragment getFragment();
}
