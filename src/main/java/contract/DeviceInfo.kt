/*
 * Presenter for the chat price screen that runs three separate requests and reports each result to
 * the view it holds weakly. Options and current settings load without a loading indicator. Saving
 * shows one and hides it on both outcomes before reporting. Every callback calls getView() again,
 * so results are dropped silently once the view is gone.
 */
package contract

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/**
 * Presenter of the chat price settings (GradePowerActivity names it DeviceInfo): the price options
 * (GET api/rights/v1/prices), the user's current prices (GET api/rights/v1/prerogative) and saving
 * them (POST api/rights/v1/prerogative).
 */
class DeviceInfo : WeakViewPresenter<PowerView>() {

    fun loadPriceOptions() {
        ApiClient.apiService.getPrices()
            .mapHttpResult()
            .subscribe({
                getView()?.showPriceOptions(it)
            }, {
                getView()?.onError(it)
            })
    }

    fun loadPriceSettings() {
        ApiClient.apiService.getPrerogative()
            .mapHttpResult()
            .subscribe({
                getView()?.showPriceSettings(it)
            }, {
                getView()?.onError(it)
            })
    }

    fun savePrices(wordPrice: Int, voicePrice: Int, videoPrice: Int) {
        // Only the save shows loading; loadPriceOptions and loadPriceSettings leave the indicator
        // alone.
        getView()?.onShowLoading()
        ApiClient.apiService.setPrerogative(wordPrice, voicePrice, videoPrice)
            .mapHttpResult()
            .subscribe({
                // Hidden before the saved or error callback, so the screen reacts with the
                // indicator already down.
                getView()?.onHideLoading()
                getView()?.onPriceSaved()
            }, {
                getView()?.onHideLoading()
                getView()?.onError(it)
            })
    }
}
