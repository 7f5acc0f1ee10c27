/*
 * Builds a settings screen by wiring each row of the inflated layout to a click handler that opens
 * another screen, clears caches or signs out. Every setup step runs once in onViewInit, which
 * shows or hides rows from stored version info, grade power and teen-mode state. Cache clearing
 * runs off the main thread and comes back to it to dismiss the loading view and show a toast. A
 * confirmation dialog handles logout, and a spannable string with three clickable ranges opens the
 * privacy documents in the in-app browser.
 */
package com.vellavo.sx.ui.mine.setting

import android.content.Context
import android.text.SpannableString
import app.binding.PlayerPanelBinding
import app.cache.WebCacheCleaner
import app.audio.chat.CallManager
import com.afollestad.materialdialogs.MaterialDialog
import app.nav.IntentNav
import app.session.AppPrefs
import app.session.LoadingHelper
import app.session.LogoutHelper
import app.session.MatchCoordinator
import app.session.TeenModePrefs
import app.session.UserSession
import app.util.checkActivityPermission as checkAndRun
import app.util.checkAppUpdate
import app.util.tryAction as runSafely
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setSpannableText
import app.util.setVisible
import app.util.toast.showToastMessage
import app.util.toast.showToastRes
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.CleanUtils
import com.vellavo.faceunity.view.FaceBeautyActivity
import com.vellavo.sx.R
import com.vellavo.sx.about.AboutUsActivity
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.sx.ui.WebBrowserActivity
import com.vellavo.sx.ui.mine.setting.account.AccountActivity
import com.vellavo.sx.ui.mine.setting.blacklist.BlacklistActivity
import com.vellavo.sx.ui.mine.setting.notify.NotificationActivity
import com.vellavo.sx.ui.mine.setting.power.GradePowerActivity
import com.vellavo.sx.ui.mine.setting.privacy.PrivacyActivity
import com.vellavo.sx.ui.mine.setting.privacyuser.UserPrivacyActivity
import com.vellavo.sx.ui.teenmode.TeenModeActivity
import com.vellavo.sx.view.MessageToastManager
import com.vellavo.sx.view.span.CustomClickableSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.text.Spanned
import android.widget.Toast

/**
 * Uses no presenter, so bindPresenter returns null and all behavior lives in the activity itself.
 */
class SettingsActivity : BaseActivity<LoadingView, Nothing, PlayerPanelBinding>() {
   override fun needImmersion(): Boolean {
      return false
   }

   override fun bindLayout(): PlayerPanelBinding {
      return PlayerPanelBinding.inflate(this.getLayoutInflater())
   }

   override fun bindPresenter(): Nothing? {
      return null
   }

   /**
    * Listeners use setNotFastClickListener, so rapid repeat taps on a row do not open the same
    * screen twice.
    */
   override fun onViewInit() {
      this.mBinding?.headerBinding?.labelText?.setText(2131952958)
      this.mBinding?.headerBinding?.iconImage.setNotFastClickListener { this.finish() }
      this.mBinding?.frame4.setNotFastClickListener { BlacklistActivity.launch(this) }
      this.mBinding?.frame7.setNotFastClickListener {
         WebBrowserActivity.start(this, this.getString(2131952885), "https://api.app.example/static/questions/index.html")
      }
      this.mBinding?.subtitleText?.setText(this.getString(R.string.m_about_description, "示例"))
      this.mBinding?.frame1.setNotFastClickListener { AboutUsActivity.start(this) }
      this.mBinding?.frame5.setNotFastClickListener { this.clearCache() }
      this.mBinding?.frame11.setNotFastClickListener { this.showClearCacheDialog() }
      this.mBinding?.frame8.setNotFastClickListener { NotificationActivity.start(this) }
      this.mBinding?.frame2.setNotFastClickListener { AccountActivity.launch(this) }
      this.mBinding?.frame9.setNotFastClickListener { PrivacyActivity.start(this) }
      this.mBinding?.frame10.setNotFastClickListener { UserPrivacyActivity.start(this) }
      // With no stored version info, the update badge stays hidden and the version text is left as
      // the layout sets it.
      val versionInfo = AppPrefs.getVersionInfo()
      if (versionInfo != null) {
         this.mBinding?.timeText?.setText("当前版本为1.3.0")
         // Show the badge when the known version is newer than this build
         if (versionInfo.version.compareTo("1.3.0") > 0) {
            this.mBinding?.avatar?.setVisible()
         } else {
            this.mBinding?.avatar?.setGone()
         }
      } else {
         this.mBinding?.avatar?.setGone()
      }

      this.mBinding?.frame13.setNotFastClickListener { this.checkAppUpdate(true) }
      // Only ever made visible here. Without grade power, the row keeps whatever visibility the
      // layout gives it, even though its click listener is still attached below.
      if (UserSession.hasGradePower()) {
         this.mBinding?.frame6?.setVisible()
      }

      this.mBinding?.frame6.setNotFastClickListener { GradePowerActivity.start(this) }
      this.mBinding?.frame3.setNotFastClickListener {
         // Face beauty settings are refused while a call is active. The toast is shown and the
         // lambda returns before any permission check runs.
         if (!CallManager.isIdle) {
            this.showToastMessage("当前正在通话中，暂不能进行美颜设置", Toast.LENGTH_LONG)
            return@setNotFastClickListener
         }

         this.checkAndRun(6, "") { FaceBeautyActivity.start(this) }
      }
      // The teen-mode row appears only when the mode is available, and its label reflects whether
      // the mode is currently on.
      if (TeenModePrefs.isAvailable()) {
         this.mBinding?.titleText?.setText(if (TeenModePrefs.isEnabled()) "已开启" else "未开启")
         this.mBinding?.frame12?.setVisible()
         this.mBinding?.frame12.setNotFastClickListener { TeenModeActivity.start(this) }
      } else {
         this.mBinding?.frame12?.setGone()
      }

      // setupPrivacyLinks runs inside runSafely, so a problem building the spans is not meant to
      // break the rest of the screen setup.
      runSafely { this.setupPrivacyLinks() }
   }

   /**
    * Confirming the dialog logs out, resets the user session and stops message toasts before
    * closing this screen. Cancelling does nothing.
    */
   private fun showClearCacheDialog() {
      MaterialDialog.Builder(this).title(R.string.meta_video_close_text).content(R.string.av_preview_title_text).negativeText(R.string.cancel_btn).positiveText(R.string.confirm).onPositive { _, _ ->
         LogoutHelper.logout(this)
         UserSession.reset()
         MessageToastManager.clearAndStop()
         this.finish()
      }.show()
   }

   /**
    * The loading view is shown first and dismissed on the main thread only after all three
    * cleaners and the 300 ms delay have finished.
    */
   private fun clearCache() {
      LoadingHelper.show(this, false)
      lifecycleScope.launch(Dispatchers.IO) {
         // Each cleaner has its own runSafely call, so the three steps are wrapped separately
         // rather than as one block.
         runSafely { CleanUtils.cleanInternalCache() }
         runSafely { CleanUtils.cleanExternalCache() }
         runSafely { WebCacheCleaner.clear() }
         // Keeps the loading view on screen for at least 300 ms, even when cleaning finishes at
         // once.
         delay(300L)
         withContext(Dispatchers.Main) {
            LoadingHelper.dismiss()
            showToastRes(2131952967)
         }
      }
   }

   private fun setupPrivacyLinks() {
      // Each bracketed title is its own range: the first and second titles are 10 characters each
      // (0–10 and 10–20), and the third runs from 20 to the string's full length of 28.
      val clickableSpannable = SpannableString("《收集个人信息清单》《个人信息共享清单》《隐私政策摘要》")
      clickableSpannable.setSpan(CustomClickableSpan(this.getResources().getColor(R.color.common_blue)) {
         WebBrowserActivity.start(this, "收集个人信息清单", "https://api.app.example/static/user_information_collection_checklist.html")
      }, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      clickableSpannable.setSpan(CustomClickableSpan(this.getResources().getColor(R.color.common_blue)) {
         WebBrowserActivity.start(this, "个人信息共享清单", "https://api.app.example/static/app_privacy_appSDK.html")
      }, 10, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      clickableSpannable.setSpan(CustomClickableSpan(this.getResources().getColor(R.color.common_blue)) {
         WebBrowserActivity.start(this, "隐私政策摘要", "https://api.app.example/static/privacy_policy.html")
      }, 20, clickableSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      this.mBinding?.labelText.setSpannableText(clickableSpannable)
   }

   companion object {
      /**
       * A null context is ignored, so the screen is simply not opened.
       */
      fun start(context: Context?) {
         if (context != null) {
            IntentNav.startActivity(context, SettingsActivity::class.java, arrayOf())
         }
      }
   }
}
