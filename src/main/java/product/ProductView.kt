/*
 * View contract that adds product list, tag list and purchase-success callbacks to LoadingView.
 */
package product

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.ProductItem

interface ProductView : LoadingView {
    fun showProducts(productItems: List<ProductItem>)
    fun showTags(tags: List<String>)
    fun onPurchaseSuccess()
}
