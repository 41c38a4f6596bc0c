package com.midaria.mobile.http.api

/**
 * The banner list's types; the banner request itself is nowhere in the app.
 */
class AppBannerApi {

    /** One banner: its image, and the link that a tap opens (type 1 in an outside app). */
    class BannerBean(val imageUrl: String?, val type: Int, val linkUrl: String?)
}
