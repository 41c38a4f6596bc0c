/*
 * Mixes agent entries and feed ads in one list. getItemViewType maps each AdDto's type to a
 * view-type int, onCreateViewHolder picks the matching holder, and each holder casts the item's
 * data to the class it expects. Any type other than DataType.DATE is treated as an ad, so its data
 * must be a TTFeedAd.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.makeramen.roundedimageview.RoundedImageView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.api.CreateAgentApi.AgentDto
import com.midaria.mobile.http.model.AdDto
import com.midaria.mobile.http.model.DataType

/**
 * 代理列表适配器
 */
class AgentsListAdapter(
    val mContext: Context
) :
    AppAdapter<AdDto>(mContext) {

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; they must stay distinct,
     * since any value other than dateType gets an ad holder.
     */
    companion object {
        val adType = 1
        val dateType = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return if (viewType == dateType) DateViewHolder() else AdViewHolder()
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).type == DataType.DATE) dateType else adType
    }

    private inner class DateViewHolder : AppViewHolder(R.layout.item_agents) {
        private val imageView: RoundedImageView? by lazy { findViewById(R.id.roundedImageView) }
        private val titleView: TextView? by lazy { findViewById(R.id.textView8) }
        private val subtitleView: TextView? by lazy { findViewById(R.id.textView9) }
        private val hotValueView: TextView? by lazy { findViewById(R.id.tv_hot_value) }

        override fun bind(position: Int) {
            // A DATE item whose data is not an AgentDto throws ClassCastException here.
            val agentDto = getItem(position).data as AgentDto
            imageView?.let {
                Glide.with(mContext).load(agentDto.avatar).into(it)
            }
            titleView?.text = agentDto.name
            subtitleView?.text = agentDto.agentDesc
            // Large hot values are abbreviated: 12345 / 10000.0 = 1.2345, shown as "1.2w"; 1500
            // becomes "1.5k"; values of 999 or less are shown as is. String.format uses the
            // default locale.
            hotValueView?.text = if (agentDto.hotValue > 9999) {
                String.format("%.1fw", agentDto.hotValue / 10000.0)
            } else if (agentDto.hotValue > 999) {
                String.format("%.1fk", agentDto.hotValue / 1000.0)
            } else {
                agentDto.hotValue.toString()
            }
        }
    }

    private inner class AdViewHolder : AppViewHolder(R.layout.item_ad) {

        private val adContainer: FrameLayout? by lazy {
            findViewById(R.id.listitem_ad_express)
        }

        override fun bind(position: Int) {
            // A recycled holder may be given an ad view that still sits in another row's
            // container, and a view can have only one parent, so it is detached first; then this
            // container is cleared and given the ad.
            val ad = getItem(position).data as TTFeedAd

            (ad.adView.parent as? ViewGroup)?.removeView(ad.adView)

            adContainer?.removeAllViews()
            adContainer?.addView(ad.adView)
        }

    }
}
