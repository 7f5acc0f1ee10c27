/*
 * Holds two volatile slots, so a write on one thread is seen by readers on another. result can be
 * set only through onUaidResult, while ids can be written by anyone.
 */
package zaid.uaid

import deviceid.ImageSetter

/**
 * Keeps what the device-id SDK gave: the id read natively (UaidHolder.loadUaid) and the last
 * result it called back with (UaidCallback).
 */
class UaidManager {

    /**
     * The 24-int id, null until it has been read.
     */
    @Volatile
    var ids: IntArray? = null

    /**
     * The SDK's last result, null until it calls back.
     */
    @Volatile
    var result: ImageSetter? = null
        private set

    fun onUaidResult(uaidResult: ImageSetter) {
        result = uaidResult
    }
}
