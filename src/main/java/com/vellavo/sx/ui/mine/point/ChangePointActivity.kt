/*
 * Shows the user's point balance with an approximate cash value, a three-column grid of redeemable
 * options and a rotating line of texts, and sends taps on them to cash-out, redeem, deposit,
 * detail or rules screens. On view init the presenter is asked to load points, options and
 * history, and it answers through the PointView callbacks below. The balance labels are refreshed
 * from UserResourceManager both on redeem success and whenever a started screen returns RESULT_OK.
 * Female users also see an extra help entry and a one-time, two-step highlight guide that starts
 * after the options arrive.
 */
package com.vellavo.sx.ui.mine.point

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.vellavo.sx.R
import com.vellavo.chat.entity.RechargeItem
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.ui.WebBrowserActivity
import com.vellavo.sx.ui.mine.point.deposit.DepositActivity
import com.vellavo.sx.ui.mine.point.detail.PointDetailListActivity
import com.vellavo.sx.ui.mine.point.money.CashOutActivity
import com.vellavo.sx.view.PointHighlightGuideView
import com.vellavo.sx.view.dialog.customdialog.CommonTipDialog

import app.binding.ItemDetailBinding

import app.util.formatNumber
import app.util.tryAction as safeRun
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.setVisible as setVisibleState
import app.util.showCertificationTip
import app.util.showCustomDialogView as showDialog
import app.util.showToast
import app.util.toast.showToastMessage

import app.points2.ChangePointAdapter
import app.points2.PointPresenter
import app.points2.PointView

import app.session.AppPrefs
import app.session.PointsStats
import app.session.UserResourceManager
import app.session.UserSession
import android.graphics.Color

/**
 * Acts as its own PointView, so the presenter drives the UI through the overridden callbacks.
 */
class ChangePointActivity : BaseActivity<PointView, PointPresenter, ItemDetailBinding>(),
    PointView {
    /**
     * Fallback texts for the rotating switcher; showHistory replaces them with loaded records.
     */
    private var adTexts: List<String> =
        listOf(
            "恭喜， Dreamer   刚刚通过积分提取现金50元",
            "恭喜， 小橙子   刚刚通过积分提取现金20元",
            "恭喜， 张老师   刚刚通过积分提取现金50元"
        )

    /**
     * Position of the text last shown; getAdText advances it before reading.
     */
    private var index = 0

    private val pointAdapter: ChangePointAdapter by lazy {
        ChangePointAdapter()
    }

    override fun bindLayout(): ItemDetailBinding = ItemDetailBinding.inflate(layoutInflater)

    override fun bindPresenter(): PointPresenter = PointPresenter()

    override fun showRecords(records: List<RechargeItem>) {
        // Replaces the grid's data with a mutable copy of the loaded options.
        pointAdapter.setNewInstance(records.toMutableList())

        // The guide is attempted only after options arrive, so it runs once per records load at
        // most.
        showGuide()
    }

    override fun showHistory(records: List<String>) {
        if (records.isEmpty()) {
            this.mBinding?.icon?.apply { setVisibleState() }
            this.mBinding?.switcher?.apply { setVisibleState() }
            return
        } else {
            this.mBinding?.icon?.apply { setVisible() }
            this.mBinding?.switcher?.apply { setVisible() }
        }
        // Later rotation ticks read this list, so replacing it changes the texts shown.
        adTexts = records

        // Rotates the ad texts every 3 seconds until the scope is cancelled
        this.lifecycleScope.launch(Dispatchers.Main) {
            try {
                while (true) {
                    mBinding?.switcher?.setText(getAdText())
                    delay(3000)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Increments first and wraps at the list size, so with three texts it returns entries 1, 2, 0,
     * 1 and so on. An empty list makes the index lookup throw, which yields an empty string.
     */
    private fun getAdText(): String {
        return try {
            index++
            if (index >= adTexts.size) index = 0
            adTexts[index]
        } catch (e: Exception) {
            ""
        }
    }

    override fun showLoadError() {
        this.mBinding?.icon?.apply { setVisibleState() }
        this.mBinding?.switcher?.apply { setVisibleState() }

    }

    override fun onRedeemSuccess() {
        safeRun {
            mBinding?.date?.text = UserResourceManager.resources.integrationStr
        }
        safeRun {
            mBinding?.subtitle?.apply {
                // Points are worth one tenth of a yuan, rounded to two decimals: 1234 points gives
                // 123.4, 7 points gives 0.7.
                val moneyCount = Math.round(UserResourceManager.resources.integration / 10.0 * 100) / 100.0
                text = "（约 ${formatNumber(moneyCount)} 元）"
            }
        }
    }


    override fun needImmersion(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any child screen returning OK, such as cash-out or deposit, triggers a balance refresh.
        if (resultCode == Activity.RESULT_OK) {
            onRedeemSuccess()
        }

    }

    override fun onViewInit() {

        mBinding?.header?.subtitleText?.setText("积分收益")
        mBinding?.header?.iconImage.setNotFastClickListener {
            closeActivity()
        }
        mBinding?.header?.root?.setBackgroundColor(Color.TRANSPARENT)
        mBinding?.header?.titleText?.apply {
            setText("积分明细")
            setNotFastClickListener {
                openPointDetail()
            }
        }

        mBinding?.title?.setNotFastClickListener {
            openDeposit()
        }
        // Options are laid out three per row.
        mBinding?.list?.layoutManager = GridLayoutManager(this, 3)
        mBinding?.list?.adapter = pointAdapter
        pointAdapter.itemAction = {
            onPointItemClick(it)
        }

        mBinding?.arrow?.setNotFastClickListener {
            openPointRules()
        }
        // The switcher builds its text views through createTextView, which it needs before setText
        // in showHistory can show anything.
        mBinding?.switcher?.setFactory { createTextView() }

        //女的才显示
        if (UserSession.isFemale()) {
            this.mBinding?.cover?.setVisible()
            mBinding?.cover.setNotFastClickListener {
                openIntegrationHelp()
            }
        } else {
            this.mBinding?.cover?.visibility = View.GONE
        }


        // The three loads report back through showRecords, showHistory or showLoadError, and
        // onRedeemSuccess.
        presenter?.loadPoints()
        presenter?.loadOptions()
        presenter?.loadHistory()

    }

    private fun closeActivity() {
        finish()
    }

    private fun createTextView(): View {
        // Styling runs inside safeRun, so a failure there still returns the plain TextView.
        return TextView(this).also { safeRun { it.styleTextView() } }

    }

    private fun TextView.styleTextView() {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        setTextColor(resources.getColor(R.color.textColorSecondary))
    }


    //显示规则
    private fun openPointRules() {
        WebBrowserActivity.start(this, "积分说明", "https://api.app.example/static/ingeration.html")

    }


    //显示积分详细
    private fun openIntegrationHelp() {
        val title = resources.getString(R.string.parameter_title)
        val url = "https://cdn.app.example/h5/integration.html"
        WebBrowserActivity.start(this, title, url)
    }

    private fun openDeposit() {
        DepositActivity.start(this)
    }

    /**
     * Checks in order: too few points shows a toast, money options go to cash-out only for users
     * with isHealthy set, and any other option opens a confirm dialog that redeems on success.
     */
    private fun onPointItemClick(item: RechargeItem) {
        // An item costing 100 with a balance of 80 stops here.
        if (item.points > UserResourceManager.resources.integration) {
            showToastMessage("积分不足${item.points},无法提现哦~", Toast.LENGTH_LONG)
        } else if (item.isMoneyChange()) {
            if (UserSession.isHealthy) {
                CashOutActivity.start(this, item)
            } else {
                showCertificationTip()
            }

        } else {
            val dialog = CommonTipDialog(this, CommonTipDialog.POINT_CHANGE)
            dialog.setChangePoint(item)
            dialog.onSuccess = {
                onExchangeSuccess(it)
            }
            this.showDialog(dialog)
        }
    }


    //兑换积分
    private fun onExchangeSuccess(item: RechargeItem?) {
        exchangePoints(item?.points)
    }

    /**
     * A null count, as when the dialog passes no item, shows a toast and skips the redeem call.
     */
    private fun exchangePoints(pointCount: Int?) {
        pointCount ?: run {
            "没有找到兑换商品的信息".showToast()
            return
        }
        presenter?.redeem(pointCount)
    }

    private fun openPointDetail() {
        PointDetailListActivity.start(this)
    }


    /**
     * Only female users see the guide, and only once, as tracked in AppPrefs.
     */
    private fun showGuide() {
        //非性别女生不显示
        if (UserSession.isFemale().not()) return
        if (AppPrefs.isPointGuideShown()) return

        // The flag is set before the guide is built, so a failure below still keeps it from
        // showing again.
        AppPrefs.markPointGuideShown()

        PointsStats.reportPointsGuideShow()

        val guideView = PointHighlightGuideView(this).apply { attachToRoot() }
        val activity = this
        // The first step highlights the avatar, and its callback moves on to the second step on
        // the cover.
        guideView.setGuide1(this.mBinding?.avatar, padding=16f){
            showSecondGuide(guideView,activity)
        }
    }

    private fun showSecondGuide(guideView: PointHighlightGuideView , activity: ChangePointActivity) {
        guideView.setGuide2(activity.mBinding?.cover, padding = 8f)

    }


    companion object {
        /**
         * The page show is reported even when the context is null and no activity is started.
         */
        fun start(context: Context?, page: Int) {
            PointsStats.reportPointsPageShow(page)
            if (context != null) {
                context.startActivity(Intent(context, ChangePointActivity::class.java))
            }
        }
    }


}
