/*
 * Fetches the coin product list over the API and keeps the last successful result in memory. Later
 * calls get it without a request unless force is set or clearCache has emptied it.
 */
package app.session

import app.util.mapHttpResult
import app.util.showErrorToast
import com.vellavo.chat.entity.ProductItem
import com.vellavo.chat.entity.RankGroups
import com.vellavo.chat.entity.RechargeItem
import com.vellavo.sx.http.ApiClient

/**
 * 金币价目表：在内存中缓存 [fetchCoinPrices] 拉取的结果。
 */
object CoinPriceList {

    private var cachedItems: List<ProductItem> = emptyList()
    private var cachedCoins: List<RechargeItem> = emptyList()
    private var pendingRequest: RankGroups? = null

    fun clearCache() {
        cachedItems = emptyList()
        cachedCoins = emptyList()
        pendingRequest = null
    }

    /**
     * @param force true：跳过缓存，强制重新请求。
     */
    fun fetchCoinPrices(
        force: Boolean = false,
        onError: (() -> Unit)? = null,
        onSuccess: (List<ProductItem>) -> Unit
    ) {
        // An empty list counts as uncached, so a successful empty response is fetched again on
        // every call.
        if (cachedItems.isNotEmpty() && !force) {
            onSuccess.invoke(cachedItems)
            return
        }
        val onOk: (List<ProductItem>) -> Unit = { products ->
            cachedItems = products
            onSuccess.invoke(products)
        }
        // The error toast is shown before the caller's optional onError runs.
        val onErr: (Throwable) -> Unit = { err ->
            showErrorToast(err, "获取金币价目出错")
            onError?.invoke()
        }
        ApiClient.apiService.getCoinPrice().mapHttpResult()
            .subscribe(onOk, onErr)
    }
}
