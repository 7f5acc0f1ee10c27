package zaid.uaid

import com.bytedance.ad.common.interal.Nano

object UaidHolder {

    /**
     * Volatile so that a replacement manager is seen by other threads.
     */
    @Volatile
    var manager: UaidManager = UaidManager()

    fun loadUaid(): IntArray {
        // If the native call throws, this default array is returned and manager.ids keeps its
        // previous value.
        var uaid = IntArray(24)
        try {
            uaid = Nano().n()
            manager.ids = uaid
        } catch (e: Throwable) {
            // native lookup failed; the empty default array is returned
        }
        return uaid
    }

}
