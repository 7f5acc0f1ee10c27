/*
 * Results the price presenter hands to the price screen; errors and the loading indicator come
 * from LoadingView.
 */
package contract

import com.vellavo.chat.entity.PriceOption
import com.vellavo.chat.entity.PriceSettings
import com.vellavo.photopicker.base.LoadingView

/** The chat price settings screen as its presenter reports to it. */
interface PowerView : LoadingView {
    /** The choosable prices per kind ("words", "voice", "video"). */
    fun showPriceOptions(data: Map<String, List<PriceOption>>)
    fun showPriceSettings(data: PriceSettings)
    /**
     * Called after the presenter has hidden the saving indicator.
     */
    fun onPriceSaved()
}
