/*
 * Feeds a banner carousel with BannerBean items. onCreateHolder builds a bare full-size ImageView
 * for each page. onBindView loads the bean's image with center-crop and rounded corners, then sets
 * a click listener that routes the bean's link by its type.
 */
package com.midaria.mobile.ui.adapter

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.midaria.mobile.http.api.AppBannerApi.BannerBean
import com.midaria.mobile.ui.activity.BrowserActivity
import com.youth.banner.adapter.BannerAdapter

/**
 * 轮播图适配器
 */
class AppBannerAdapter(list: ArrayList<BannerBean>?) :
    BannerAdapter<BannerBean, AppBannerAdapter.BannerViewHolder>(list) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // The image view is built in code rather than inflated from a layout; it fills the page,
        // and the holder keeps a direct reference to it.
        val imageView = ImageView(parent?.context)
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = lp
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: BannerBean?,
        position: Int,
        size: Int
    ) {
        holder?.let {
            // MultiTransformation applies CenterCrop first, so the corners are rounded on the
            // cropped bitmap; the 8dp radius is converted to pixels for the device's density.
            Glide.with(it.itemView).load(data?.imageUrl)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8.0f))))
                .into(it.imageView)
        }

        // The listener is replaced on every bind, so it always acts on the bean currently shown;
        // in the in-app branch, a null bean or a null linkUrl makes the click do nothing.
        holder?.imageView?.setOnClickListener { view ->
            // type 1 opens the link in an external app, any other type in the in-app browser
            if (data?.type == 1) {
                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.linkUrl)))
            } else {
                data?.linkUrl?.let { BrowserActivity.start(view.context, it) }
            }
        }
    }

    inner class BannerViewHolder(val imageView: ImageView) :
        RecyclerView.ViewHolder(imageView)
}
