/*
 * Search screen: tapping btn_search opens SearchResultActivity with the text from the input field.
 */
package com.hjq.demo.ui.activity

import android.view.View
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.hjq.demo.R
import com.hjq.shape.view.ShapeEditText
import com.midaria.mobile.app.AppActivity

/**
 *    desc   : 短剧搜索: 输入剧名后打开搜索结果
 */
class SearchActivity : AppActivity() {

    /**
     * Lazy, so the lookup happens on first use, after the layout is set.
     */
    private val inputContent: ShapeEditText? by lazy { findViewById(R.id.input_content) }

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initView() {
        setOnClickListener(R.id.btn_search)
    }

    override fun initData() {}

    @SingleClick
    override fun onClick(view: View) {
        if (view.id == R.id.btn_search) {
            // When the field or its text is missing, null is passed on as the query.
            SearchResultActivity.start(this, inputContent?.text?.toString())
        }
    }
}
