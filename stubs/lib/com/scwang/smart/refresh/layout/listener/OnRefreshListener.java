// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout): the served AARs are built against the old
// support library (android.support.*, made usable only by Jetifier), so they cannot run here.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
