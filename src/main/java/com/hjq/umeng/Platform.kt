package com.hjq.umeng

/**
 *    desc   : 分享平台. 分享交给系统的分享面板, 由用户在面板中选应用, 所以没有可指名的平台: 回调中的平台为 null
 */
enum class Platform
