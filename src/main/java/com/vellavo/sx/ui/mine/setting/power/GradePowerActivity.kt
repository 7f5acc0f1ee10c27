/*
 * Lets the user pick prices for text per message, voice per minute and video per minute, then save
 * them through the presenter. onViewInit starts two loads. The price settings fill the three Int
 * fields, and the price options fill the three lists the selection dialogs need. Each price stays
 * -1 until settings arrive, and saving is refused while any price is negative. If a price button
 * is tapped before its option list exists, it asks for the options again. Labels are redrawn from
 * the fields after settings load, after a pick and after a save.
 */
package com.vellavo.sx.ui.mine.setting.power

import android.annotation.SuppressLint
import android.content.Context
import app.binding.GradePowerBinding
import app.nav.IntentNav
import app.util.showSelectPriceFixed
import app.util.showSelectPriceOptional
import app.util.showSelectPriceStandard
import app.util.runOnMainThread
import app.util.setNotFastClickListener
import app.util.toast.showToastMessage
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.PriceOption
import com.vellavo.chat.entity.PriceSettings
import contract.DeviceInfo
import contract.PowerView
import android.widget.Toast

class GradePowerActivity : BaseActivity<PowerView, DeviceInfo, GradePowerBinding>(), PowerView {

    companion object {
        fun start(context: Context?) {
            context?.let { IntentNav.startActivity(it, GradePowerActivity::class.java, arrayOf()) }
        }
    }

    /**
     * -1 means the price has not been received yet. refreshPriceLabels skips that label, and the
     * save action refuses while any price is still negative.
     */
    private var wordPrice: Int = -1
    private var voicePrice: Int = -1
    private var videoPrice: Int = -1

    /**
     * These stay null until showPriceOptions assigns them. They also stay null if the map has no
     * entry under that list's key.
     */
    private var wordOptions: List<PriceOption>? = null
    private var voiceOptions: List<PriceOption>? = null
    private var videoOptions: List<PriceOption>? = null

    override fun bindLayout(): GradePowerBinding = GradePowerBinding.inflate(layoutInflater)

    override fun bindPresenter(): DeviceInfo = DeviceInfo()

    override fun needImmersion(): Boolean = false

    override fun onViewInit() {
        // header 添加点击事件
        setNotFastClickListener(mBinding?.header?.iconImage) { finish() }
        mBinding?.header?.subtitleText?.text = "收费设置"
        mBinding?.header?.titleText?.let { text ->
            text.text = "保存"
            setNotFastClickListener(text) {
                // All three prices must be loaded before saving. A price of 0 passes this check
                // and is sent as is.
                if (wordPrice >= 0 && voicePrice >= 0 && videoPrice >= 0) {
                    presenter?.savePrices(wordPrice, voicePrice, videoPrice)
                } else {
                    showToastMessage(text, "价格异常，请退出重试", Toast.LENGTH_LONG)
                }
            }
        }
        presenter?.loadPriceOptions()
        presenter?.loadPriceSettings()

        setNotFastClickListener(mBinding?.wordButton) {
            val options = wordOptions
            // With no options yet, the tap opens no dialog. It only requests the options again, so
            // the user must tap again later.
            if (options == null) {
                presenter?.loadPriceOptions()
            } else {
                showSelectPriceStandard(wordPrice, options) { option ->
                    option.coin?.let {
                        wordPrice = it
                        refreshPriceLabels()
                    }
                }
            }
        }

        setNotFastClickListener(mBinding?.voiceButton) {
            val options = voiceOptions
            if (options == null) {
                presenter?.loadPriceOptions()
            } else {
                showSelectPriceOptional(voicePrice, options) { option ->
                    option.coin?.let {
                        voicePrice = it
                        refreshPriceLabels()
                    }
                }
            }
        }

        setNotFastClickListener(mBinding?.videoButton) {
            val options = videoOptions
            if (options == null) {
                presenter?.loadPriceOptions()
            } else {
                showSelectPriceFixed(videoPrice, options) { option ->
                    option.coin?.let {
                        videoPrice = it
                        refreshPriceLabels()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshPriceLabels() {
        // A label is only written once its price is known. For example, wordPrice 0 shows "免费" and
        // wordPrice 5 shows "5金币/条". Voice and video always show a per-minute figure, even for 0.
        if (wordPrice >= 0) {
            mBinding?.wordPriceText?.text = if (wordPrice == 0) "免费" else "${wordPrice}金币/条"
        }
        if (voicePrice >= 0) {
            mBinding?.voicePriceText?.text = "${voicePrice}金币/分钟"
        }
        if (videoPrice >= 0) {
            mBinding?.videoPriceText?.text = "${videoPrice}金币/分钟"
        }
    }

    /**
     * Replaces all three fields with the loaded values, including any picks the user already made.
     */
    override fun showPriceSettings(data: PriceSettings) {
        wordPrice = data.word_price
        voicePrice = data.voice_price
        videoPrice = data.video_price
        refreshPriceLabels()
    }

    override fun showPriceOptions(data: Map<String, List<PriceOption>>) {
        // The assignment runs on the main thread. A key missing from the map leaves that
        // list null, so its button retries loading.
        runOnMainThread {
            this.wordOptions = data["words"]
            this.voiceOptions = data["voice"]
            this.videoOptions = data["video"]
        }
    }

    /**
     * Only redraws the labels from the current fields, which already hold the prices that were
     * sent.
     */
    override fun onPriceSaved() {
        refreshPriceLabels()
    }
}
