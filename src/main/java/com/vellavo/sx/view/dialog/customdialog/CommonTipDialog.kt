/*
 * Builds a tip dialog whose icon, title, body text and action button are chosen by the type code
 * passed to the constructor. The constructor runs one branch for that code and then always wires
 * the close icon to dismiss. Some branches leave the body text or the button unset, and the
 * setters below fill them in; setChangePoint also replaces the button's listener. Buttons that
 * lead elsewhere call onSuccess, which is read at click time, so it can be assigned after the
 * dialog is constructed.
 */
package com.vellavo.sx.view.dialog.customdialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.vellavo.sx.R
import com.vellavo.chat.entity.RechargeItem
import app.binding.CommonTipDialogBinding
import app.util.formatNumber as formatDecimal
import app.util.setHidden as gone
import app.util.setNotFastClickListener

@SuppressLint("ViewConstructor", "SetTextI18n")
class CommonTipDialog(context: Context, type: Int) : CustomDialogSuperView(context) {
    /**
     * These are the type codes the constructor handles. A value not listed here matches no branch,
     * so the inflated layout stays as it is apart from the close icon.
     */
    companion object{
        const val POINT_TIP = 0//积分清零说明
        const val REAL_TIP = 1//实名认证提示
        const val POINT_CHANGE = 2//积分兑金币
        const val COIN_INCOME = 3//金币收入
        const val COIN_NO_ENOUGH = 4//金币不足
        const val SWEET_UP_TIP = 5//亲密度升温
        const val SWEET_NO_ENOUGH_TIP = 6//亲密度不足
        const val INVITE_REAL = 7//邀请实名认证
        const val IDENTITY_TIP = 8//认证身份
        const val JIFEN_INCOME = 9//积分收入
    }
    private var mBinding: CommonTipDialogBinding? = null

    /**
     * The action buttons of REAL_TIP, COIN_NO_ENOUGH, INVITE_REAL and IDENTITY_TIP call this with
     * null, and the button set up in setChangePoint calls it with the chosen item. If it is left
     * unset, those buttons only dismiss.
     */
    var onSuccess: ((RechargeItem?) -> Unit)? = null

    init {
        mBinding = CommonTipDialogBinding.inflate(LayoutInflater.from(context), this, true)

        when (type) {
            REAL_TIP->{
                mBinding?.iconImage?.let {
                    it.setImageResource(R.drawable.icon_tip_identity)
                }
                mBinding?.titleText?.text = "需要实名认证"
                mBinding?.contentText?.text = "为了保证您的资金安全\n请先实名认证。"
                mBinding?.actionText?.text = "去认证"
                mBinding?.actionText?.setNotFastClickListener {
                    onSuccess?.invoke(null)
                    doDismiss()
                }
            }
            // This branch sets no body text and registers no action listener. setChangePoint
            // supplies both.
            POINT_CHANGE->{
                mBinding?.iconImage?.let {
                    it.setImageResource(R.drawable.icon_gold_money)
                }
                mBinding?.titleText?.text = "兑换金币"

            }
            POINT_TIP->{
                mBinding?.iconImage?.let {
                    it.setImageResource(R.drawable.icon_gold_money)
                }
                mBinding?.titleText?.text = "积分说明"
                mBinding?.contentText?.text = "为保障您的账户积分安全，连续15天未登录，相关积分将被清零。"
                mBinding?.actionText?.text = "好的"
                mBinding?.actionText?.setNotFastClickListener {
                    doDismiss()
                }
                // The close icon is hidden for this type, but the listener attached after the when
                // is still set on it.
                mBinding?.closeImage?.let {
                    it.gone()
                }
            }
            // This branch sets no body text. setCoinInCome writes it.
            COIN_INCOME->{
                mBinding?.iconImage?.let {
                    it.setImageResource(R.drawable.icon_gold_money)
                }
                mBinding?.titleText?.text = "恭喜你获得"
                mBinding?.actionText?.text = "我知道了"
                mBinding?.actionText?.setNotFastClickListener {
                    doDismiss()
                }
            }
            COIN_NO_ENOUGH->{
                mBinding?.iconImage?.let {
                    it.setImageResource(R.drawable.icon_gold_money)
                }
                mBinding?.titleText?.text = "金币不足"
                mBinding?.contentText?.text = "马上充值，别错过缘分"
                mBinding?.actionText?.text = "立即充值"
                mBinding?.actionText?.setNotFastClickListener {
                    onSuccess?.invoke(null)
                    doDismiss()
                }
            }
            // This branch sets no body text. setSweetInfo writes it.
            SWEET_UP_TIP->{
                mBinding?.iconImage?.let {
                    it.setImageResource(R.drawable.icon_card_sweet)
                }
                mBinding?.titleText?.text = "亲密度升温"
                mBinding?.actionText?.text = "好的"
                mBinding?.actionText?.setNotFastClickListener {
                    doDismiss()
                }
            }
            SWEET_NO_ENOUGH_TIP->{
                mBinding?.iconImage?.let {
                    it.setImageResource(R.drawable.icon_card_sweet)
                }
                mBinding?.titleText?.text = "亲密度不足"
                mBinding?.contentText?.text = "你们亲密度不足，尚未解锁亲密礼物"
                mBinding?.actionText?.text = "好的"
                mBinding?.actionText?.setNotFastClickListener {
                    doDismiss()
                }
            }
            INVITE_REAL->{
                mBinding?.iconImage?.let {
                    it.setImageResource(R.drawable.icon_tip_identity)
                }
                mBinding?.titleText?.text = "需要实名认证"
                mBinding?.contentText?.text = "为了保证您的资金安全\n请先实名认证。"
                mBinding?.actionText?.text = "去认证"
                mBinding?.actionText?.setNotFastClickListener {
                    onSuccess?.invoke(null)
                    doDismiss()
                }
            }
            IDENTITY_TIP->{
                mBinding?.iconImage?.let {
                    it.setImageResource(R.drawable.icon_tip_identity)
                }
                mBinding?.titleText?.text = "需要实名认证"
                mBinding?.contentText?.text = "平台倡导真实交友，完成实名认证\n后可开启聊天"
                mBinding?.actionText?.text = "立即认证"
                mBinding?.actionText?.setNotFastClickListener {
                    onSuccess?.invoke(null)
                    doDismiss()
                }
            }
            // This branch sets no body text. setJifenInCome writes it.
            JIFEN_INCOME->{
                mBinding?.iconImage?.let {
                    it.setImageResource(R.drawable.icon_point_gold)
                }
                mBinding?.titleText?.text = "恭喜你获得"
                mBinding?.actionText?.text = "我知道了"
                mBinding?.actionText?.setNotFastClickListener {
                    doDismiss()
                }
            }
        }

        // This is attached after the when, so every type, including unknown codes, gets the close
        // handler.
        mBinding?.closeImage?.setNotFastClickListener {
            doDismiss()
        }
    }

     /**
      * Overwrites the body text, the button label and the button listener, so calling it again
      * replaces the earlier item. With money = 100 and points = 1000 the body reads "100金币" with
      * "消耗1000积分" on a second line, and the button reads "支付1000积分". Tapping the button passes
      * that same item to onSuccess.
      */
     fun setChangePoint(change: RechargeItem){
        mBinding?.contentText?.text = "${change.money}金币\n消耗${change.points}积分"
         mBinding?.actionText?.text = "支付${change.points}积分"
         mBinding?.actionText?.setNotFastClickListener {
            onSuccess?.invoke(change)
            doDismiss()
        }
    }

    /**
     * With coin = 5 the body reads "金币+5". The title and icon stay as the constructor set them.
     */
    fun setCoinInCome(coin: Int){
        mBinding?.contentText?.text = "金币+$coin"
    }

    fun setSweetInfo(info: String){
        mBinding?.contentText?.text = info
    }

    /**
     * Hides titleText and shows the given string as the body.
     */
    fun setInvite(context: String){
        mBinding?.titleText?.gone()
        mBinding?.contentText?.text = context
    }

    /**
     * The float is widened to Double, formatted by formatNumber (imported here as formatDecimal),
     * and then prefixed with "积分+".
     */
    fun setJifenInCome(points: Float){
        mBinding?.contentText?.text = "积分+"+formatDecimal(points.toDouble())
    }
}
