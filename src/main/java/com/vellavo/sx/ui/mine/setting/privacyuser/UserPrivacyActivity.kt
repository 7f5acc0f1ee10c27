/*
 * Shows a privacy settings screen whose switches mirror a cached UserPrivacy that the presenter
 * loads. onViewInit wires each switch, shows the loading dialog and asks the presenter to load,
 * and bindPrivacy then fills the cache and sets every switch. Each server-backed toggle shows
 * loading and calls the presenter. The presenter answers through a refresh method, which
 * re-applies the cached value, or an update method, which stores the new value first, and both
 * dismiss loading. The recommend switch is kept only in AppPrefs and never goes through the
 * presenter.
 */
package com.vellavo.sx.ui.mine.setting.privacyuser

import android.content.Context
import app.nav.IntentNav
import app.binding.SettingsBinding2
import ch.ielse.view.SwitchView
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.UserPrivacy
import app.session.AppPrefs
import app.session.LoadingHelper
import app.session.UserSession
import app.util.toast.showToastMessage as showToastMessageDefault
import userprivacy.UserPrivacyPresenter
import userprivacy.UserPrivacyView
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible

// “隐私设置”页面：各开关切换后交给 presenter 同步，回调后刷新 UI
class UserPrivacyActivity :
    BaseActivity<UserPrivacyView, UserPrivacyPresenter, SettingsBinding2>(),
    UserPrivacyView {

    /**
     * Null until bindPrivacy runs; the level and camera toggles pass it to the presenter as is,
     * and the refresh and update callbacks read it, treating null as off.
     */
    private var privacy: UserPrivacy? = null  // 缓存当前隐私设置，开关操作基于它

    companion object Starter {
        fun start(context: Context?) {
            // A null context does nothing; no extras are passed, and the screen loads its data
            // itself in onViewInit.
            context?.let { IntentNav.startActivity(it, UserPrivacyActivity::class.java, arrayOf<Pair<String, Any?>>()) }
        }
    }

    override fun bindPresenter(): UserPrivacyPresenter {
        return UserPrivacyPresenter();
    }

    override fun needImmersion(): Boolean {
        return false
    }

    override fun bindLayout(): SettingsBinding2 {
        return SettingsBinding2.inflate(
            layoutInflater
        )
    }

    // 初始化页面：标题、返回、各开关监听，然后加载隐私设置
    override fun onViewInit() {
        mBinding?.vIncludeSetting?.labelText?.setText("隐私设置")
        mBinding?.vIncludeSetting?.iconImage.setNotFastClickListener {
            finish()
        }

        mBinding?.switch1?.setOnStateChangedListener(object :
            SwitchView.OnStateChangedListener {
            override fun toggleToOn(v: SwitchView) {
                // Loading is shown before every presenter call and is dismissed in the matching
                // refresh or update callback.
                LoadingHelper.show(this@UserPrivacyActivity, false)
                presenter?.setAngelHide(1)
            }

            override fun toggleToOff(v: SwitchView) {
                LoadingHelper.show(this@UserPrivacyActivity, false)
                presenter?.setAngelHide(0)
            }
        })

        mBinding?.switch4?.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(v: SwitchView) {
                LoadingHelper.show(this@UserPrivacyActivity, false)
                presenter?.setDistanceHide(1)
            }

            override fun toggleToOff(v: SwitchView) {
                LoadingHelper.show(this@UserPrivacyActivity, false)
                presenter?.setDistanceHide(0)
            }
        })

        mBinding?.switch3?.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(v: SwitchView) {
                LoadingHelper.show(this@UserPrivacyActivity, false)
                // Unlike the angel and distance toggles, the level and camera calls also hand over
                // the cached privacy, which is still null if a toggle fires before bindPrivacy.
                presenter?.setLevelHide(privacy, 1)
            }

            override fun toggleToOff(v: SwitchView) {
                LoadingHelper.show(this@UserPrivacyActivity, false)
                presenter?.setLevelHide(privacy, 0)
            }
        })


        // 根据 UserSession.isMale() 显示或隐藏拍照开关区域
        if (UserSession.isMale()) {
            mBinding?.vIncludeFeedBack?.let { it.setVisible() }
            mBinding?.switch2?.setOnStateChangedListener(object :
                SwitchView.OnStateChangedListener {
                // The camera switch is inverted: opened means the camera is not closed, so
                // toggling on sends 0 and toggling off sends 1.
                override fun toggleToOn(v: SwitchView) {
                    LoadingHelper.show(this@UserPrivacyActivity, false)
                    presenter?.setCameraClosed(privacy, 0)
                }

                override fun toggleToOff(v: SwitchView) {
                    LoadingHelper.show(this@UserPrivacyActivity, false)
                    presenter?.setCameraClosed(privacy, 1)
                }
            })
        } else {
            mBinding?.vIncludeFeedBack?.let { it.setGone() }
        }

        mBinding?.switch5?.setOnStateChangedListener(object :
            SwitchView.OnStateChangedListener {
            override fun toggleToOn(v: SwitchView) {
                // Stored only in local prefs with no server call, so no loading is shown and the
                // toast follows at once.
                AppPrefs.setRecommendEnabled(true)
                mBinding?.switch5?.setOpened(true)
                showToastMessageDefault(this, "设置成功")
            }

            override fun toggleToOff(v: SwitchView) {
                AppPrefs.setRecommendEnabled(false)
                mBinding?.switch5?.setOpened(false)
                showToastMessageDefault(this, "设置成功")
            }
        })

        // Loading must be shown before loadPrivacy because bindPrivacy is where it is dismissed.
        LoadingHelper.show(this, false)
        presenter?.loadPrivacy()
    }


    /** 加载隐私设置 */
    override fun bindPrivacy(userPrivacy: UserPrivacy) {
        LoadingHelper.dismiss()
        // 相似推荐开关回显（本地设置）
        mBinding?.switch5?.setOpened(AppPrefs.isRecommendEnabled())
        // The cache is set before the switches, so later toggles and callbacks work from this
        // object.
        privacy = userPrivacy
        mBinding?.switch1?.setOpened(userPrivacy.isAngelHide())
        mBinding?.switch4?.setOpened(userPrivacy.isDistanceHide())
        mBinding?.switch3?.setOpened(userPrivacy.isLevelHide())

        // 拍照开关即使隐藏也同步状态
        mBinding?.switch2?.setOpened(!userPrivacy.isCloseCamera())
    }


    override fun refreshAngelHide() {
        LoadingHelper.dismiss()
        // Re-applies the cached value without changing it, putting the switch back to what the
        // cache holds; with no cache yet the switch is turned off.
        mBinding?.switch1?.setOpened(privacy?.isAngelHide() ?: false)
    }

    override fun updateAngelHide(angelHide: Int) {
        LoadingHelper.dismiss()
        // Stores the new value first, so the switch and later level or camera calls that pass
        // privacy see it; if privacy is still null the write is skipped and the switch goes off.
        privacy?.angelHide = angelHide
        mBinding?.switch1?.setOpened(privacy?.isAngelHide() ?: false)
    }

    override fun refreshCameraClosed() {
        LoadingHelper.dismiss()
        // With no cache, !(null ?: false) gives true, so the camera switch shows opened rather
        // than off.
        mBinding?.switch2?.setOpened(!(privacy?.isCloseCamera() ?: false))
    }

    override fun updateCameraClosed(cameraClosed: Int) {
        LoadingHelper.dismiss()
        privacy?.closeCamera = cameraClosed
        mBinding?.switch2?.setOpened(!(privacy?.isCloseCamera() ?: false))
    }

    override fun refreshDistanceHide() {
        LoadingHelper.dismiss()
        mBinding?.switch4?.setOpened(privacy?.isDistanceHide() ?: false)
    }

    override fun updateDistanceHide(distanceHide: Int) {
        LoadingHelper.dismiss()
        privacy?.distanceHide = distanceHide
        mBinding?.switch4?.setOpened(privacy?.isDistanceHide() ?: false)
    }

    override fun refreshLevelHide() {
        LoadingHelper.dismiss()
        mBinding?.switch3?.setOpened(privacy?.isLevelHide() ?: false)
    }

    override fun updateLevelHide(levelHide: Int) {
        LoadingHelper.dismiss()
        privacy?.levelHide = levelHide
        mBinding?.switch3?.setOpened(privacy?.isLevelHide() ?: false)
    }

    override fun close() {
        // Dismisses the loading shown by the last call before the screen closes.
        LoadingHelper.dismiss()
        finish()
    }
}
