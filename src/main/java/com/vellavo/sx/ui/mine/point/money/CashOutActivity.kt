/*
 * Shows a withdrawal request for one RechargeItem, which is read from the "user" extra. onViewInit
 * shows the amount, wires the click handlers and calls loadAccountInfo. The response stores the
 * Alipay account, the name and the tax rate, then refreshAccountView switches between the bind and
 * account groups, writes the tax text and sets the submit button's alpha. Submitting checks
 * `agreed` and the account, shows a loading dialog and calls cashOut. On success it saves the
 * asset change, sets RESULT_OK and finishes.
 */
package com.vellavo.sx.ui.mine.point.money

import android.annotation.SuppressLint
import com.vellavo.photopicker.base.LoadingView
import android.app.Activity
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.AssetChange
import com.vellavo.chat.entity.CashOutAccountInfo
import com.vellavo.chat.entity.RechargeItem as ChangePoint
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.ui.WebBrowserActivity
import app.binding.DetailBinding
import app.util.setImageRes as setImage
import app.nav.IntentNav
import app.session.LoadingHelper
import app.session.UserResourceManager
import app.util.toast.showToastMessage
import app.util.showBindAlipayPopup
import app.util.setHidden as makeGone
import app.util.setVisible as makeVisible
import app.util.mapHttpResult
import app.util.postToMain as postOnMain
import app.util.setNotFastClickListener
import android.widget.Toast

/**
 * 提现页面
 */
class CashOutActivity : BaseActivity<LoadingView, Nothing, DetailBinding>() {

    companion object {

        /**
         * Started for a result with request code 10. The item is passed under the key "user",
         * which readChangePoint reads back.
         */
        fun start(activity: Activity?, changePoint: ChangePoint) {
            if (activity == null) {
                return
            }
            IntentNav.startActivityForResult(
                act = activity,
                activity = CashOutActivity::class.java,
                requestCode = 10,
                params = arrayOf("user" to changePoint)
            )
        }
    }

    // 提币参数
    private val changePoint: ChangePoint by lazy {
        // Lazy, so the intent is read on first use, which is when onViewInit shows the amount.
        this.readChangePoint()
    }

    // 支付宝账户
    private var alipayAccount: String? = null

    // 支付宝姓名
    private var accountName: String? = null

    // 是否已同意
    private var agreed = true

    // 税费比例
    private var taxRate = 0.06

    // 读取提币参数
    private fun readChangePoint(): ChangePoint {
        return try {
            this.intent.getSerializableExtra("user") as ChangePoint
        } catch (e: Exception) {
            // A missing extra makes the non-null cast throw, so that case also ends here with a
            // default-constructed item.
            ChangePoint()
        }
    }

    // 更新界面
    private fun updateSubmitState() {
        // 更新提交按钮
        this.mBinding?.dateView?.setAlpha(
            if (this.agreed && this.alipayAccount != null && !this.alipayAccount.isNullOrBlank()) 1.0f else 0.3f
        )
    }

    // 显示账号信息
    private fun refreshAccountView() {
        // 显示税费信息
        postOnMain {
            // 显示税费信息
            showTaxInfo()
        }

        // 检查是否有账号
        if (this.alipayAccount.isNullOrBlank()) {
            // 显示绑定按钮
            this.mBinding?.bottomGroup?.makeVisible()

            // 隐藏账号数据
            this.mBinding?.topGroup?.makeGone()
        } else {
            // 隐藏绑定按钮
            this.mBinding?.bottomGroup?.makeGone()

            // 显示账号数据
            this.mBinding?.topGroup?.makeVisible()

            // 设置账号
            this.mBinding?.descView?.text = this.alipayAccount
        }

        // 更新界面
        this.updateSubmitState()
    }

    // 显示税费信息
    private fun showTaxInfo() {
        // The tax is money times taxRate, joined as a Double. For example, money 100 at the
        // default 0.06 reads as 6.0.
        this.mBinding?.titleView?.text =
            "税费" + (this.changePoint.money * this.taxRate) + "元（消耗" + this.changePoint.points + "积分）"
        // The percentage is truncated by toInt, so 0.06 gives "6". The second argument is the raw
        // Double string of 1 - taxRate.
        this.mBinding?.nameView?.text = getString(
            R.string.settlement_info_money_tip,
            (this.taxRate * 100).toInt().toString(), (1 - this.taxRate).toString()
        )
    }

    // 显示绑定支付宝弹窗
    private fun showWithdrawDialog() {
        // The popup is prefilled with the currently stored account and name, which are null before
        // the first successful load.
        this.showBindAlipayPopup(this.alipayAccount, this.accountName) { account, name ->
            onAccountConfirmed(account, name)
        }
    }

    // 确认保存
    private fun onAccountConfirmed(account: String, name: String) {
        // The confirmed values are not stored directly. The account is fetched again, and the view
        // is rebuilt from the server response.
        this.loadAccountInfo()
    }

    // 提交
    private fun submitWithdraw() {
        // The button stays clickable even at 0.3 alpha, so these checks repeat updateSubmitState's
        // conditions and tell the user which one failed.
        if (!this.agreed) {
            showToastMessage(this, "请您先同意共享经济合作伙伴协议", Toast.LENGTH_LONG)
            return
        }
        if (this.alipayAccount.isNullOrBlank()) {
            showToastMessage(this, "请先绑定支付宝账号", Toast.LENGTH_LONG)
            return
        }

        // 显示加载框
        postOnMain {
            // The loading dialog is posted to the main thread; the request is sent without waiting
            // for it.
            this.showLoading()
        }

        // 提现
        ApiClient.apiService.cashOut(this.changePoint.id, 0).mapHttpResult().subscribe(
            this::onWithdrawSuccess,
            this::onWithdrawError
        )
    }

    // 显示加载框
    private fun showLoading() {
        LoadingHelper.show(this, false)
    }

    // 提现申请完成
    private fun onWithdrawSuccess(assetChange: AssetChange) {
        // 保存变化数据
        UserResourceManager.saveAssetChange(assetChange)

        // 提交完成
        LoadingHelper.dismiss()
        // Lets the caller, which started this screen with request code 10, see that the withdrawal
        // went through.
        setResult(RESULT_OK)
        finish()
    }

    // 提现申请失败
    private fun onWithdrawError(error: Throwable) {
        // 提交完成
        LoadingHelper.dismiss()
        this.onError(error)
    }

    // 加载账号信息
    private fun loadAccountInfo() {
        ApiClient.apiService.getCashOutInfo(0).mapHttpResult().subscribe(
            this::onAccountLoaded,
            this::onAccountError
        )
    }

    // 账号加载异常
    private fun onAccountError(error: Throwable) {
        // Refreshing after an error keeps whatever account fields are stored. While they are still
        // null, the bind group is shown and submit stays dimmed.
        this.onError(error)
        this.refreshAccountView()
    }

    // 账号加载完成
    private fun onAccountLoaded(info: CashOutAccountInfo) {
        // 保存支付宝信息
        this.alipayAccount = info.alipay_account
        this.accountName = info.name

        // 设置税费
        if (info.tax != null) {
            // The server's tax replaces the default 0.06 only when it is present; otherwise the
            // previous rate stays.
            this.taxRate = info.tax
        }

        // 显示账号信息
        this.refreshAccountView()
    }

    // 结束页面
    private fun finishActivity() {
        this.finish()
    }

    // 点击账号
    private fun onAccountClick() {
        this.showWithdrawDialog()
    }

    // 点击姓名
    private fun onNameClick() {
        this.showWithdrawDialog()
    }

    // 点击协议图标
    private fun onAgreementToggled() {
        // 状态反向
        this.agreed = !this.agreed

        // 更新图标
        this.mBinding?.iconView?.setImage(
            if (this.agreed) {
                R.mipmap.ic_yes
            } else {
                R.mipmap.ic_no
            }
        )

        // 更新按钮
        this.updateSubmitState()
    }

    // 打开协议页面
    private fun openAgreement() {
        // Opens the partner agreement in the in-app web page, with a fixed title.
        WebBrowserActivity.launcher.start(
            this,
            "经济合作伙伴协议", "https://api.partner.example/static/kEconomicPartner_policy.html"
        )
    }

    // 点击提交
    private fun onSubmitClick() {
        this.submitWithdraw()
    }

    // 创建界面
    override fun bindLayout(): DetailBinding {
        return DetailBinding.inflate(layoutInflater)
    }

    // 创建通信层
    override fun bindPresenter() = null

    // 不启用沉浸式状态栏
    override fun needImmersion() = false

    // 初始化界面
    @SuppressLint("SetTextI18n")
    override fun onViewInit() {
        // 显示标题
        this.mBinding?.includedItem?.subtitleText?.text = "提现申请"

        // 返回操作
        this.mBinding?.includedItem?.iconImage.setNotFastClickListener {
            this.finishActivity()
        }

        // 设置金额
        this.mBinding?.subtitleView?.text = this.changePoint.money.toString()

        // 设置账号
        this.mBinding?.tagView?.setNotFastClickListener {
            // Both the account and the name views open the same popup.
            this.onAccountClick()
        }

        // 设置姓名
        this.mBinding?.valueView?.setNotFastClickListener {
            this.onNameClick()
        }

        // 同意协议
        this.mBinding?.iconView?.setNotFastClickListener {
            // `agreed` starts as true, so the first tap unchecks the agreement and dims the submit
            // button.
            this.onAgreementToggled()
        }

        // 协议详情
        this.mBinding?.statusView?.setNotFastClickListener {
            this.openAgreement()
        }

        // 提交按钮
        this.mBinding?.dateView?.setNotFastClickListener {
            this.onSubmitClick()
        }

        // 加载账号信息
        this.loadAccountInfo()
    }
}
