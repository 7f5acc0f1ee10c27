/*
 * Grades the device by its core count and the VM's heap limit, and reads the model name.
 */
package com.vellavo.faceunity.utils

import android.os.Build

/**
 * Device level for the beauty settings, judged from the processor count and the memory the VM may
 * use: 4 high, 3 upper-mid, 2 mid, 1 low, -1 unknown.
 */
object FuDeviceUtils {
    const val DEVICE_LEVEL_UNKNOWN = -1
    const val DEVICE_LEVEL_LOW = 1
    const val DEVICE_LEVEL_MID = 2
    const val DEVICE_LEVEL_UPPER_MID = 3
    const val DEVICE_LEVEL_HIGH = 4

    @JvmStatic
    fun judgeDeviceLevel(): Int {
        val cores = Runtime.getRuntime().availableProcessors()
        // Integer megabytes, so a limit of 536,870,912 bytes gives 512.
        val maxMemoryMb = Runtime.getRuntime().maxMemory() / (1024 * 1024)
        if (cores <= 0 || maxMemoryMb <= 0) return DEVICE_LEVEL_UNKNOWN
        // Memory matters only at 8 or more cores. 8 cores with 256 MB give upper-mid, 6 cores with
        // 1024 MB give mid, and 2 cores give low.
        return when {
            cores >= 8 && maxMemoryMb >= 512 -> DEVICE_LEVEL_HIGH
            cores >= 8 -> DEVICE_LEVEL_UPPER_MID
            cores >= 4 -> DEVICE_LEVEL_MID
            else -> DEVICE_LEVEL_LOW
        }
    }

    @JvmStatic
    fun getDeviceName(): String = Build.MODEL ?: ""
}
