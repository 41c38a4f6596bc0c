/*
 * Handles confirm on the copy prompt in ProviderListActivity: it puts the chosen provider name on
 * the clipboard and shows a success toast through that activity.
 */
package com.midaria.mobile.ui.activity

import com.blankj.utilcode.util.ClipboardUtils
import com.hjq.base.BaseDialog
import com.midaria.mobile.ui.dialog.MessageDialog

class ProviderCopyCallback(
    private val item: String,
    private val activity: ProviderListActivity
) : MessageDialog.Listener {

    override fun onConfirm(dialog: BaseDialog?) {
        ClipboardUtils.copyText(item)
        activity.toast("复制成功")
    }

}
