/*
 * Fills one item_company_black row per blacklist entry with the company name, number and report
 * type. There is a single view type, and bind reads the item at the holder's position.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.api.SearchCompanyBlackApi.CompanyBlackDto

/**
 *    desc   : 公司黑名单列表: 公司名称、编号与举报类型
 */
class CompanyBlackListAdapter(context: Context) : AppAdapter<CompanyBlackDto>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<CompanyBlackDto>.AppViewHolder(R.layout.item_company_black) {
        private val companyName: TextView? by lazy { findViewById(R.id.company_name) }
        private val companyNumber: TextView? by lazy { findViewById(R.id.company_number) }
        private val reportType: TextView? by lazy { findViewById(R.id.report_type) }

        /**
         * Views are looked up once per holder and reused. Every rebind overwrites all three texts,
         * so a recycled row shows nothing from its previous item.
         */
        override fun bind(position: Int) {
            val item = getItem(position)
            companyName?.text = item.getCompanyName()
            companyNumber?.text = item.getCompanyNumber()
            reportType?.text = item.getReportType()
        }
    }
}
