/*
 * Lists ZipCodeDto entries, each showing an address name and a zip code next to a copy button.
 * onCreateViewHolder returns an inner ViewHolder that inflates item_zip_code_inquiry. bind fills
 * both text views and gives the button a click handler for the current item.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.ToastUtils
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.api.ZipCodeInquiryListApi.ZipCodeDto

class ZipCodeListAdapter(val mContext: Context) : AppAdapter<ZipCodeDto>(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<ZipCodeDto>.AppViewHolder(R.layout.item_zip_code_inquiry) {
        val addressName: TextView? by lazy { findViewById(R.id.address_name) }
        val zipCode: TextView? by lazy { findViewById(R.id.zip_code) }
        val btnCopy: TextView? by lazy {
            findViewById(R.id.btn_copy)
        }
        /**
         * Puts the item's zip code text on the system clipboard, then shows a short toast
         * confirming the copy.
         */
        private fun copyZipCode(
            zipCodeDto: ZipCodeDto,
            view: View
        ) {
            ClipboardUtils.copyText(zipCodeDto.zipCode)
            ToastUtils.showShortText("已复制到剪切板")
        }

        override fun bind(
            position: Int
        ) {
            val data = getItem(position)
            addressName?.text = data.addressName
            zipCode?.text = data.zipCode
            // Each bind sets a new listener that replaces the old one, and it captures data, so a
            // recycled row copies the zip code it now shows.
            btnCopy?.setOnClickListener {
                // 点击事件处理
                copyZipCode(data,it)
            }
        }
    }

}
