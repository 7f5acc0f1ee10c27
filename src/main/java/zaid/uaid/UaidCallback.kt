/*
 * Forwards each UAID result it receives to the shared UaidHolder manager.
 */
package zaid.uaid

import callback.UaidResultListener
import deviceid.ImageSetter

class UaidCallback : UaidResultListener {
    override fun onUaidResult(uaidResult: ImageSetter) {
        UaidHolder.manager.onUaidResult(uaidResult)
    }

}
