/*
 * Stand-in for the TitleBar library's listener (com.hjq.bar, served only by JitPack): the three
 * clicks of a title bar.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
