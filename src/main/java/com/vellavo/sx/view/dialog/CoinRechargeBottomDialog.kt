/*
 * Shows a bottom sheet that lists coin recharge options and starts a payment for the tapped one.
 * The constructor inflates the layout, fills in the balance line, then starts three requests that
 * do not depend on each other: prices fill the list, pay methods fill payTypes, and they may
 * finish in any order. A tap goes through pay, which needs a product id and the pay methods,
 * fetching the methods first if they have not arrived yet. It sets the paying flag until
 * PayManager reports back, and on success the wallet is read again and the sheet closes.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.PayManager
import app.session.UserResourceManager
import app.util.mapHttpResult
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.showErrorToast
import app.util.toast.showToastMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellavo.chat.entity.ProductItem
import com.vellavo.sx.R
import com.vellavo.sx.http.ApiClient
import android.widget.Toast

/**
 * The recharge sheet shown during a call (and from ChatCountdownDialog): the coin prices from
 * ApiService.getCoinPrice, one tap pays a price through PayManager (the pay type is picked there).
 * type: 1 video call, 2 voice call, 0 no call; balanceCount: whole minutes the present coins pay
 * for in that call (shown only for a call).
 */
class CoinRechargeBottomDialog @JvmOverloads constructor(
    context: Context,
    private val type: Int = 0,
    private val balanceCount: Int = 0
) : BottomSheetDialog(context, R.style.StandardBottomSheetDialog) {

    /**
     * Inflated with no parent, so the layout's root layout params are not applied; init hands the
     * view to setContentView.
     */
    private val root: View = LayoutInflater.from(context).inflate(R.layout.dialog_coin_recharge, null)
    private val balanceText: TextView = root.findViewById(R.id.tv_recharge_balance)!!
    private val tipText: TextView = root.findViewById(R.id.tv_recharge_tip)!!
    private val priceAdapter = PriceAdapter()

    // Pay types come with the prices; a tap before they arrive asks again.
    private var payTypes: List<String>? = null
    /**
     * Set while a PayManager dialog is open, so repeated taps start only one payment; both
     * callbacks passed to showPayTypeDialog clear it.
     */
    private var paying = false

    init {
        setContentView(root)
        root.findViewById<View>(R.id.iv_recharge_close).setNotFastClickListener { dismiss() }
        root.findViewById<RecyclerView>(R.id.rv_recharge_price)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = priceAdapter
        }
        // Reads priceAdapter.data at the tapped position, so the row as currently listed is the
        // one paid for.
        priceAdapter.setOnItemClickListener { _, _, position ->
            pay(priceAdapter.data[position])
        }
        showBalance()
        loadPrices()
        loadPayTypes()
    }

    private fun showBalance() {
        // Reads the cached coin count once, at construction; the text does not follow wallet
        // changes made while the sheet is open.
        balanceText.text = "当前余额：${UserResourceManager.coin2}金币"
        // Only types 1 and 2 get the minutes tip. For example, type 2 with balanceCount 3 says the
        // balance covers about 3 minutes of voice call and that recharging does not interrupt it.
        // Any other type hides the tip.
        if (type == 1 || type == 2) {
            tipText.setVisible()
            tipText.text = "余额可${if (type == 1) "视频" else "语音"}通话约${balanceCount}分钟，充值后通话不中断"
        } else {
            tipText.setHidden()
        }
    }

    private fun loadPrices() {
        ApiClient.apiService.getCoinPrice()
            .mapHttpResult()
            .subscribe({
                // setList replaces the whole list; an empty result leaves the sheet with no
                // options.
                priceAdapter.setList(it)
            }, {
                showErrorToast(it, "获取金币价格失败")
            })
    }

    private fun loadPayTypes(then: (() -> Unit)? = null) {
        ApiClient.apiService.getPayMethods()
            .mapHttpResult()
            .subscribe({
                // Stored before then runs, so the replayed pay finds the methods and does not come
                // back here.
                payTypes = it
                then?.invoke()
            }, {
                showErrorToast(it, "获取支付方式失败")
            })
    }

    private fun pay(item: ProductItem) {
        val productId = item.product_id
        // A product without an id cannot be paid; this check comes before the paying guard, so it
        // toasts even while a payment is open.
        if (productId == null) {
            showToastMessage("获取已选金币信息失败", Toast.LENGTH_LONG)
            return
        }
        if (paying) return
        val types = payTypes
        // The pay methods are still missing, so they are fetched and this same tap is replayed
        // once they arrive; paying stays false meanwhile.
        if (types == null) {
            loadPayTypes { pay(item) }
            return
        }
        paying = true
        PayManager.showPayTypeDialog(
            productId, types,
            null,
            { paying = false },
            {
                paying = false
                showToastMessage("金币充值成功")
                // The wallet reload is only started here and dismiss follows at once; the new
                // balance reaches UserResourceManager later.
                refreshCoins()
                dismiss()
            }
        )
    }

    // After a payment the wallet is read again, so the call screens see the new balance.
    private fun refreshCoins() {
        ApiClient.apiService.getUserResourcesDetail(null)
            .mapHttpResult()
            .subscribe({
                UserResourceManager.saveResources(it)
            }, {
                showErrorToast(it)
            })
    }

    private class PriceAdapter : BaseQuickAdapter<ProductItem, BaseViewHolder>(R.layout.item_coin_recharge) {
        override fun convert(holder: BaseViewHolder, item: ProductItem) {
            val extra = item.extra ?: 0
            // For example, coins 100 with extra 20 shows 100金币+赠20, while an extra of 0 or null
            // shows just 100金币.
            holder.setText(R.id.tv_recharge_coins, "${item.coins ?: 0}金币" + if (extra > 0) "+赠${extra}" else "")
            holder.setText(R.id.tv_recharge_tag, item.tag ?: "")
            // A missing sale price prints as ¥0.0.
            holder.setText(R.id.tv_recharge_price, "¥${item.sale_price ?: 0f}")
        }
    }
}
