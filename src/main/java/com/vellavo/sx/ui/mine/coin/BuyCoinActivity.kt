/*
 * Shows coin products, lets the user pay for one through a pay-type dialog, and links to the coin
 * history and the recharge agreement. onViewInit wires the views and asks the presenter for
 * products and pay types. The presenter answers through showProducts and showTags, which fill the
 * adapter and the payTypes field. A tap on a product needs payTypes to be loaded first.
 * onPurchaseSuccess writes the current coin balance from UserResourceManager into the caption.
 */
package com.vellavo.sx.ui.mine.coin

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ItemListBinding
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.ProductItem
import com.vellavo.sx.ui.WebBrowserActivity
import com.vellavo.sx.ui.mine.coin.detail.CoinDetailListActivity
import app.nav.IntentNav
import product.ProductPresenter
import product.ProductSelectAdapter
import product.ProductView
import app.session.PayManager
import app.session.UserResourceManager
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage as showToastMessageDefault
import app.util.runOnMainThread
import app.util.setNotFastClickListener
import android.text.Spanned
import android.widget.Toast

class BuyCoinActivity :
    BaseActivity<ProductView, ProductPresenter, ItemListBinding>(),
    ProductView {

    // Adapter lazy init
    private val coinAdapter by lazy { ProductSelectAdapter() }

    // 支付方式
    private var payTypes: List<String>? = null

    // 是否正在获取支付方式
    private var fetchingPayTypes = false

    override fun bindLayout() = ItemListBinding.inflate(layoutInflater)

    override fun bindPresenter() = ProductPresenter()

    override fun needImmersion() = false

    override fun showProducts(list: List<ProductItem>) {
        // Replaces the whole list with a copy, so repeated loads do not append to earlier results.
        coinAdapter.setNewInstance(list.toMutableList())
    }

    override fun showTags(list: List<String>) {
        payTypes = list
    }

    override fun onViewInit() {
        // 标题
        mBinding?.header?.subtitleText?.text = "充值金币"
        // 右方
        mBinding?.header?.titleText?.run {
            text = "金币记录"
            setNotFastClickListener {
                CoinDetailListActivity.start(this@BuyCoinActivity)
            }
        }
        // 背景色
        mBinding?.header?.root?.setBackgroundColor(Color.TRANSPARENT)
        // 返回键
        mBinding?.header?.iconImage.setNotFastClickListener { finish() }

        // 内容Rv
        mBinding?.list?.layoutManager = LinearLayoutManager(this)

        mBinding?.list?.adapter = coinAdapter
        coinAdapter.setOnItemClick {
            if (it == null) {
                showToastMessage("获取已选金币信息失败", Toast.LENGTH_LONG)
                return@setOnItemClick
            }

            if (fetchingPayTypes) {
                showToastMessageDefault("正在获取支付方式...")
                return@setOnItemClick
            }

            // Copied into a local so the null check below smart-casts; an empty list is not null
            // and still reaches the dialog.
            val payList = payTypes
            if (payList == null) {
                showToastMessageDefault("正在获取支付方式，请稍后再试")
                presenter?.loadTags()
                return@setOnItemClick
            }
            // The last callback reloads the products and calls purchase before the success toast;
            // the two before it show and hide the loading popup.
            PayManager.showPayTypeDialog(
                it, payList,
                { showLoadingPopup() },
                { dismissLoadingPopup() },
                {
                    presenter?.loadProducts()
                    presenter?.purchase()
                    showToastMessageDefault("金币充值成功")
                }
            )
        }
        // 充值协议
        mBinding?.heading?.run {
            val agreement = SpannableString(getString(2131951680, "示例"))
            // Characters from index 7 to the end take the theme color, while the first seven keep
            // the view's default color.
            agreement.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_theme)), 7, agreement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            text = agreement
            setNotFastClickListener {
                WebBrowserActivity.start(
                    this@BuyCoinActivity,
                    "充值协议",
                    "https://api.coinshop.example/static/kbuycoin_policy.html"
                )
            }
        }

        // 网络请求
        presenter?.purchase()

        // Products and pay types are requested together, so a tap can arrive before showTags has
        // run; the click handler covers that case.
        presenter?.loadProducts()
        presenter?.loadTags()
    }

    override fun onPurchaseSuccess() {

        // Sets the caption on the main thread, whichever thread delivers the callback.
        runOnMainThread {

            mBinding?.caption?.text = UserResourceManager.resources.coin.toString()

        }
    }

    companion object {
        /** GiftSheetDialog calls it as starter(context). */
        fun starter(context: Context?) = start(context)

        fun start(context: Context?) {
            // A null context launches nothing.
            if (context != null) {
                IntentNav.startActivity(context, BuyCoinActivity::class.java, arrayOf())
            }
        }
    }
}
