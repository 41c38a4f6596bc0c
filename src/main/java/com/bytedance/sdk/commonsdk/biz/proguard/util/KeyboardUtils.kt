/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager taken from the
 * given Context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(
        mEditText: EditText,
        mContext: Context
    ) {
        val inputManager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding uses the field's window token, so it only takes effect while the EditText is
        // attached to a window.
        inputManager.hideSoftInputFromWindow(mEditText.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
    }



    // 显示键盘
    fun showKeyboard(mEditText: EditText?,mContext: Context) {
        val ims = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        ims.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
        ims.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}
