/*
 * Shows three switches for camera, location and record-audio access, and keeps each switch
 * matching the live permission state rather than the user's toggle. refreshSwitchStates reads the
 * state through checkPermissionState and runs on every onResume, so coming back from a system
 * dialog or settings page updates the switches. Turning a switch on runs checkActivityPermission,
 * and both its success and its error callbacks refresh the switches. For location, a tip is shown
 * first when the location service is off. Turning a switch off calls the matching request
 * function. The activity has no presenter.
 */
package com.vellavo.sx.ui.mine.setting.privacy

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import app.binding.SwitchSettingsBinding
import app.nav.IntentNav
import app.util.requestCameraPermission
import app.util.requestLocationPermission
import app.util.requestRecordAudioPermission
import app.util.showLocationServiceTip
import app.util.checkActivityPermission
import app.util.hasCameraPermission
import app.util.hasLocationPermission
import app.util.hasRecordAudioPermission
import app.util.setNotFastClickListener
import app.util.toast.isLocationEnabled
import ch.ielse.view.SwitchView
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity

class PrivacyActivity : BaseActivity<LoadingView, Nothing, SwitchSettingsBinding>() {

    companion object {
        fun start(context: Context?) {
            context?.let { IntentNav.startActivity(it, PrivacyActivity::class.java, arrayOf()) }
        }
    }

    override fun bindLayout(): SwitchSettingsBinding = SwitchSettingsBinding.inflate(layoutInflater)

    override fun bindPresenter(): Nothing? = null

    override fun needImmersion(): Boolean = false

    /**
     * Permissions or the location service may have changed while the activity was in the
     * background, so the switches are re-read here.
     */
    override fun onResume() {
        super.onResume()
        refreshSwitchStates()
    }

    override fun onViewInit() {
        mBinding?.settingsInclude?.labelText?.text = getString(R.string.privacy_permission_settings)

        setNotFastClickListener(mBinding?.settingsInclude?.iconImage) { finish() }

        mBinding?.firstSwitch?.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                // Because both outcomes re-read the real state, a denied request puts the switch
                // back to off.
                checkActivityPermission(3, "",
                    onSuccess = { refreshSwitchStates() },
                    onError = { refreshSwitchStates() })
            }

            override fun toggleToOff(view: SwitchView) {
                this@PrivacyActivity.requestCameraPermission()
            }
        })

        mBinding?.secondSwitch?.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                // checkPermissionState needs both the location service and the permission to show
                // this switch as on. So the tip comes first, and every choice in it refreshes the
                // switches.
                if (!isLocationEnabled(this@PrivacyActivity)) {
                    this@PrivacyActivity.showLocationServiceTip(
                        confirmAction = { refreshSwitchStates() },
                        settingAction = { refreshSwitchStates() },
                        cancelAction = { refreshSwitchStates() }
                    )
                } else {
                    checkActivityPermission(1, "",
                        onSuccess = { refreshSwitchStates() },
                        onError = { refreshSwitchStates() })
                }
            }

            override fun toggleToOff(view: SwitchView) {
                this@PrivacyActivity.requestLocationPermission()
            }
        })

        mBinding?.thirdSwitch?.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                checkActivityPermission(2, "",
                    onSuccess = { refreshSwitchStates() },
                    onError = { refreshSwitchStates() })
            }

            override fun toggleToOff(view: SwitchView) {
                this@PrivacyActivity.requestRecordAudioPermission()
            }
        })
    }

    private fun refreshSwitchStates() {
        // The first switch reads type 0, the third reads type 2 and the second reads type 3.
        mBinding?.firstSwitch?.setOpened(checkPermissionState(0))
        mBinding?.thirdSwitch?.setOpened(checkPermissionState(2))
        mBinding?.secondSwitch?.setOpened(checkPermissionState(3))
    }

    /**
     * Maps a type to a live check. Location counts as on only when the location service is enabled
     * and the permission is held, and any unlisted type returns false.
     */
    private fun checkPermissionState(type: Int): Boolean {
        return when (type) {
            0 -> hasCameraPermission()

            3 -> isLocationEnabled(this) && hasLocationPermission()

            2 -> hasRecordAudioPermission()

            else -> false
        }
    }
}
