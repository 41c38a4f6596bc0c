package com.hjq.umeng

/**
 * 分享平台
 */
enum class Platform
