/*
 * Collects an avatar, nickname, gender, birthday and an optional code to finish sign-up, then logs
 * the user in. Clicks update the gender, avatarUri and birthdaySelected fields, and
 * updateSubmitButton dims the submit button until the same three checks that validateAndSubmit
 * enforces would pass. Submitting disables the button, shows a loading dialog and hands the values
 * to the presenter's updateUserInfo, which answers through onProfileSaved or showError.
 * onProfileSaved reports device info on the first registration only; submitRegistration then logs
 * in and, on success, posts LoginFinishEvent and finishes.
 */
package com.vellavo.sx.ui.entry.register

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.view.View
import app.binding.RegisterBinding
import org.greenrobot.eventbus.EventBus
import app.util.ClipboardUtil
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import com.vellavo.photopicker.base.BasePhotoPickerActivity
import com.vellavo.sx.ui.container.MainActivity
import com.vellavo.sx.ui.entry.StartSignInActivity
import com.vellavo.sx.view.dialog.AvatarTipDialog
import event.LoginFinishEvent
import app.session.AppPrefs
import app.session.DeviceInfoHelper
import app.session.LoadingHelper
import app.session.MatchSwitchManager
import app.session.PickerDialogs
import app.session.TeenModePrefs
import app.profile2.ProfilePresenter
import app.profile2.ProfileView
import app.util.toast.showToastMessage
import app.util.addTextWatcher
import app.util.loadUriImage
import app.util.postToMain as postAction
import app.util.setClickAction
import app.util.setNotFastClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import android.widget.Toast

class RegisterActivity : BasePhotoPickerActivity<ProfileView, ProfilePresenter, RegisterBinding>(), ProfileView {

    /**
     * Stays null until an image comes back through onPicked; while null, the placeholder avatar
     * follows the chosen gender.
     */
    private var avatarUri: Uri? = null
    /**
     * Holds -1 for none, 0 for male and 1 for female. Starting at -1 lets the setGender(0) call in
     * onViewInit get past its same-value early return and paint the male state.
     */
    private var gender: Int = -1
    /**
     * Set only when the user picks a date, so later gender switches neither overwrite nor clear
     * that date.
     */
    private var birthdaySelected = false
    /**
     * Filled only from a nine-letter clipboard code and passed to updateUserInfo as is, so it
     * stays null when no such code was copied.
     */
    private var serialNumber: String? = null

    /**
     * Users on these devices may submit as female without an avatar and get a different female
     * placeholder.
     */
    private fun isVerifiedUser() = ShixinApplication.instance.isHuawei() || ShixinApplication.instance.isHonor()

    override fun bindLayout(): RegisterBinding = RegisterBinding.inflate(layoutInflater)

    override fun bindPresenter(): ProfilePresenter = ProfilePresenter()

    override fun needImmersion(): Boolean = false

    override fun onProfileSaved() {
        // Only the first registration takes the device-session path; the flag is reset before the
        // async request so a repeated save goes straight to login.
        if (!AppPrefs.isFirstRegister()) {
            submitRegistration()
            return
        }

        AppPrefs.resetFirstRegister()
        DeviceInfoHelper.requestDeviceSession(this) { sessionId ->
            presenter?.reportDeviceInfo(sessionId)
            submitRegistration()
        }
    }

    override fun onBackPressed() {
        // Posted, so the task-root check runs after the default back handling has begun finishing
        // this screen; when this screen was the task root, the sign-in screen is opened.
        postAction {
            startSignInIfRoot(this)
        }
        super.onBackPressed()
    }

    override fun onViewInit() {
        TeenModePrefs.setPopupNeedShow(true)
        TeenModePrefs.resetTeenMode()

        mBinding?.backButton?.setNotFastClickListener { onBackClicked(this) }

        mBinding?.avatarImage?.setNotFastClickListener { showAvatarTip(this) }

        // Called again by the refresh button.
        presenter?.fetchSessionKey()

        mBinding?.refreshButton?.setNotFastClickListener { onRefreshClicked(this) }

        setGender(0)
        mBinding?.maleLayout?.setClickAction { selectMale(this) }
        mBinding?.femaleLayout?.setClickAction { selectFemale(this) }

        mBinding?.birthdayLayout?.setNotFastClickListener { showBirthdayPicker(this) }

        // Deferred until the input view has been laid out, then posted once more before the
        // clipboard is read.
        mBinding?.codeInput?.post { autoFillSerialNumber(this) }

        mBinding?.submitButton?.setNotFastClickListener { validateAndSubmit(this) }

        addTextWatcher(mBinding?.nicknameInput) {
            onNickEdited(this, it)
        }
    }

    private fun updateSubmitButton() {
        // Alpha is the only thing changed here; the button stays clickable and validateAndSubmit
        // reports the first failing check as a toast. Example: female, no avatar and not a
        // verified user gives 0.4 whatever the nickname and birthday hold.
        if (gender == 1 && avatarUri == null && !isVerifiedUser()) {
            mBinding?.submitButton?.alpha = 0.4f
            return
        }

        val nickname = mBinding?.nicknameInput?.text?.toString()
        if (TextUtils.isEmpty(nickname)) {
            mBinding?.submitButton?.alpha = 0.4f
            return
        }

        val birthday = mBinding?.birthdayText?.text?.toString()
        if (TextUtils.isEmpty(birthday)) {
            mBinding?.submitButton?.alpha = 0.4f
            return
        }

        mBinding?.submitButton?.alpha = 1f
    }

    private fun submitRegistration() {
        MatchSwitchManager.clearInitialized()
        // The first callback re-enables the button after a failed login; the second runs on
        // success.
        MainActivity.login(this, { enableSubmitButton(this) }, { onRegisterSucceeded(this) })
    }

    private fun enableSubmitButton(activity: RegisterActivity) {
        LoadingHelper.dismiss()
        activity.mBinding?.submitButton?.isEnabled = true
    }

    private fun onRegisterSucceeded(activity: RegisterActivity) {
        LoadingHelper.dismiss()
        EventBus.getDefault().post(LoginFinishEvent())
        activity.finish()
    }

    /**
     * Undoes what validateAndSubmit did before the request so the user can retry.
     */
    override fun showError(error: Throwable) {
        super.onError(error)
        mBinding?.submitButton?.isEnabled = true
        LoadingHelper.dismiss()
    }

    override fun showMessage(nickname: String) {
        mBinding?.nicknameInput?.setText(nickname)
        // Puts the cursor after the last character of the filled-in nickname.
        mBinding?.nicknameInput?.setSelection(nickname.length)
        updateSubmitButton()
    }

    private fun startSignInIfRoot(activity: RegisterActivity) {
        if (activity.isTaskRoot) {
            StartSignInActivity.start(activity)
        }
    }

    private fun autoFillSerialNumber(activity: RegisterActivity) {
        postAction {
            readSerialFromClipboard(this)
        }
    }

    // A nine-letter code is kept as the serial number, a six-letter one fills the code field.
    private fun readSerialFromClipboard(activity: RegisterActivity) {
        val clipboardText = ClipboardUtil.readText()
        if (clipboardText == null || clipboardText.isBlank()) {
            return
        }

        // matches() needs the whole text to fit, so "ABCDEFGHI" becomes the serial number,
        // "ABCDEF" fills the code field, and "ABCDEFG" or any lowercase text is ignored.
        val fullSerialPattern = Pattern.compile("[A-Z]{9}")
        if (fullSerialPattern.matcher(clipboardText).matches()) {
            activity.serialNumber = clipboardText
            return
        }

        val partialSerialPattern = Pattern.compile("[A-Z]{6}")
        if (partialSerialPattern.matcher(clipboardText).matches()) {
            activity.mBinding?.codeInput?.setText(clipboardText)
        }
    }

    private fun validateAndSubmit(activity: RegisterActivity) {
        if (activity.gender == 1 && activity.avatarUri == null && !activity.isVerifiedUser()) {
            showToastMessage(activity, "请上传头像", Toast.LENGTH_LONG)
            return
        }

        val nickname = activity.mBinding?.nicknameInput?.text?.toString()
        if (TextUtils.isEmpty(nickname)) {
            showToastMessage(activity, "请输入昵称", Toast.LENGTH_LONG)
            return
        }

        val birthday = activity.mBinding?.birthdayText?.text?.toString()
        if (TextUtils.isEmpty(birthday)) {
            showToastMessage(activity, "请选择生日", Toast.LENGTH_LONG)
            return
        }

        // Disabled and covered by a non-cancelable loading dialog until showError, the login
        // failure callback or the login success path ends the request.
        activity.mBinding?.submitButton?.isEnabled = false
        LoadingHelper.show(activity, false)
        activity.presenter?.updateUserInfo(
            activity.avatarUri,
            activity.mBinding?.nicknameInput?.text?.toString() ?: "",
            activity.mBinding?.birthdayText?.text?.toString() ?: "",
            if (activity.gender == 0) "男" else "女",
            activity.mBinding?.codeInput?.text?.toString(),
            activity.serialNumber
        )
    }

    private fun onNickEdited(activity: RegisterActivity, editable: Editable?) {
        activity.updateSubmitButton()
    }

    private fun onBackClicked(activity: RegisterActivity) {
        activity.onBackPressed()
    }

    private fun showAvatarTip(activity: RegisterActivity) {
        AvatarTipDialog(activity) {
            openAvatarPicker(this)
        }.show()
    }

    private fun openAvatarPicker(activity: RegisterActivity) {
        // The request code here must match the one onPicked checks, or the picked image is
        // dropped.
        activity.launchSingleImagePicker(52005, true)
    }

    private fun onRefreshClicked(activity: RegisterActivity) {
        activity.presenter?.fetchSessionKey()
    }

    private fun selectMale(activity: RegisterActivity) {
        activity.setGender(0)
    }

    private fun selectFemale(activity: RegisterActivity) {
        activity.setGender(1)
    }

    private fun showBirthdayPicker(activity: RegisterActivity) {
        PickerDialogs.showBirthdayPicker(activity, null) { date, view ->
            onBirthdayPicked(this, date, view)
        }
    }

    private fun onBirthdayPicked(activity: RegisterActivity, date: Date, view: View?) {
        activity.birthdaySelected = true
        // Formats the picked date as year-month-day, for example the fifth of March of a year Y as
        // "Y-03-05".
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        activity.mBinding?.birthdayText?.text = format
        activity.updateSubmitButton()
    }

    private fun fillDefaultBirthday() {
        postAction {
            computeDefaultBirthday(this)
        }
    }

    private fun computeDefaultBirthday(activity: RegisterActivity) {
        val calendar = Calendar.getInstance()
        // Only the year moves back 35; month and day stay as today's. The text is written but
        // birthdaySelected stays false, so switching to female clears it again.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 35)
        val date = Date(calendar.timeInMillis)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        activity.mBinding?.birthdayText?.text = format
    }

    private fun setGender(genderValue: Int) {
        // Re-selecting the current gender does nothing, which also keeps a user-chosen birthday
        // and avatar untouched.
        if (gender == genderValue) {
            return
        }
        gender = genderValue

        if (gender == 0) {
            mBinding?.maleLayout?.setBackgroundResource(R.drawable.bg_gender_selected)
            mBinding?.maleIcon?.setImageResource(R.drawable.icon_male)
            mBinding?.maleText?.setTextColor(resources.getColor(R.color.text_white))
            mBinding?.femaleLayout?.setBackgroundResource(R.drawable.bg_gender_unselected)
            mBinding?.femaleIcon?.setImageResource(R.drawable.icon_female_gray)
            mBinding?.femaleText?.setTextColor(resources.getColor(R.color.gray_66))

            // An avatar the user picked is never replaced by a placeholder.
            if (avatarUri == null) {
                mBinding?.avatarImage?.setImageResource(R.drawable.siginup_icon_men)
            }

            if (!birthdaySelected) {
                fillDefaultBirthday()
            }
        } else {
            mBinding?.maleLayout?.setBackgroundResource(R.drawable.bg_gender_unselected)
            mBinding?.maleIcon?.setImageResource(R.drawable.icon_male_gray)
            mBinding?.maleText?.setTextColor(resources.getColor(R.color.gray_66))
            mBinding?.femaleLayout?.setBackgroundResource(R.drawable.bg_gender_selected)
            mBinding?.femaleIcon?.setImageResource(R.drawable.icon_female)
            mBinding?.femaleText?.setTextColor(resources.getColor(R.color.text_white))

            if (avatarUri == null) {
                if (isVerifiedUser()) {
                    mBinding?.avatarImage?.setImageResource(R.drawable.siginup_icon_wemen)
                } else {
                    mBinding?.avatarImage?.setImageResource(R.drawable.avatar_default)
                }
            }

            // A female user must pick a birthday explicitly, since the default is cleared here and
            // the submit checks reject an empty birthday.
            if (!birthdaySelected) {
                mBinding?.birthdayText?.text = ""
            }
        }

        updateSubmitButton()
    }

    override fun onPicked(requestCode: Int, images: List<Uri>, videos: List<Uri>) {
        // Results for other request codes are ignored; only the first image is used, videos are
        // ignored, and an empty list leaves the avatar unchanged.
        if (requestCode != 52005) {
            return
        }

        val picked = images.firstOrNull() ?: return
        avatarUri = picked
        loadUriImage(mBinding?.avatarImage, avatarUri)
        updateSubmitButton()
    }

    companion object Starter {
        fun start(context: Context?) {
            // A null context returns without starting anything.
            context ?: return
            context.startActivity(Intent(context, RegisterActivity::class.java))
        }
    }
}
