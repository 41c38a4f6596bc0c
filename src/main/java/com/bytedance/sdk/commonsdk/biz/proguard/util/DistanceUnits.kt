package com.bytedance.sdk.commonsdk.biz.proguard.util

/**
 * 距离单位换算工具类
 *
 * 1 km (千米) = 1000 m (米)
 * 1 m = 10 dm (分米)
 * 1 dm = 10 cm (厘米)
 * 1 cm = 10 mm (毫米)
 */
object DistanceUnits {

    /**
     * 千米 -> 米
     */
    fun kmToM(distanceValue: Long): Long {
        // Long multiplication wraps silently on overflow, and no range check is done.
        return distanceValue * 1000
    }

    /**
     * 米 -> 千米
     */
    fun mToKm(distanceValue: Long): Long {
        // Long division truncates toward zero: 1999 m gives 1 km, and -1999 m gives -1 km.
        return distanceValue / 1000
    }

    /**
     * 米 -> 分米
     */
    fun mToDm(distanceValue: Long): Long {
        return distanceValue * 10
    }

    /**
     * 分米 -> 米
     */
    fun dmToM(distanceValue: Long): Long {
        // This also truncates, so 19 dm gives 1 m.
        return distanceValue / 10
    }

    /**
     * 分米 -> 厘米
     */
    fun dmToMm(distanceValue: Long): Long {
        return distanceValue * 10
    }

    /**
     * 厘米 -> 分米
     */
    fun cmToDm(distanceValue: Long): Long {
        return distanceValue / 10
    }

    /**
     * 厘米 -> 毫米
     */
    fun cmToMm(distanceValue: Long): Long {
        return distanceValue * 10
    }

    /**
     * 毫米 -> 厘米
     */
    fun mmToCm(distanceValue: Long): Long {
        return distanceValue / 10
    }

}
