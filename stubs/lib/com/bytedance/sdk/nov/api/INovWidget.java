// Stand-in for the novel content SDK (com.bytedance.sdk.nov.api), a content service that is not served.
package com.bytedance.sdk.nov.api;

import androidx.fragment.app.Fragment;

public interface INovWidget {

    Fragment getFragment();
}
