@file:JvmName("ExtensionKt")

package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.location.Address
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.audio.chat.CallManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.vellavo.sx.NativeConfig
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import com.vellavo.photopicker.base.AppRefreshHeader
import com.vellavo.chat.entity.AudioUser
import com.vellavo.chat.entity.Gift
import com.vellavo.chat.entity.RemindDialogItem
import com.vellavo.sx.entity.Remind3Item
import com.vellavo.chat.entity.RemindDialogItem2
import com.vellavo.chat.entity.RemindItem
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.http.ApiException
import com.vellavo.sx.http.ApiResponse
import com.vellavo.sx.http.ResponseChecker
import com.vellavo.sx.http.ResponseUnwrapper
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.vellavo.sx.ui.message.chat.audioVideo.AudioChatActivity
import com.vellavo.sx.ui.message.chat.audioVideo.VideoChatActivity
import com.vellavo.sx.ui.mine.certification.CertificationCenterActivity
import com.vellavo.sx.ui.mine.certification.name.IdentityVerifyActivity
import com.vellavo.sx.ui.mine.certification.name.NameCertificationActivity
import com.vellavo.sx.ui.mine.coin.BuyCoinActivity
import com.vellavo.sx.view.PermissionPopupManager
import com.vellavo.sx.view.Remind3Dialog
import com.vellavo.sx.view.SettingDialogFragment
import com.vellavo.sx.view.dialog.AudioEvaluatePopup
import com.vellavo.sx.view.dialog.EvaluatePopup
import com.vellavo.sx.view.dialog.PersonCertificationPopup
import com.vellavo.sx.view.dialog.PrivicyPopup
import com.vellavo.sx.view.dialog.RemindDialog
import com.vellavo.sx.view.dialog.RemindDialog2
import com.vellavo.sx.view.dialog.RemindDialogForBehave
import com.vellavo.sx.view.dialog.customdialog.CommonTipDialog
import com.vellavo.sx.view.dialog.customdialog.CustomDialogSuperView
import com.vellavo.sx.view.showTips
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMMessage
import com.umeng.analytics.MobclickAgent
import com.afollestad.materialdialogs.MaterialDialog
import sdk.SdkManager
import retrofit2.HttpException
import app.lifecycle.ActivityTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ForwardScope
import com.lxj.xpopup.XPopup
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.session.AppPrefs
import app.session.AuthStore
import app.session.UserResourceManager
import app.session.UserSession
import span.SpaceSpan
import span.VerticalImageSpan
import throttle.ClickThrottle
import app.util.toast.getStatusBarHeight
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage as showToastMessageDefault
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.math.BigDecimal
import java.net.ConnectException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.random.Random
import android.widget.Toast

/**
 * Keyboard height is measured once, on the first layout where the visible frame drops below 80% of
 * the decor view height. Example: root 2000, visible 1200, ratio 0.6, status bar 80, navigation
 * bar 120, so l gets 2000 - 1200 - 80 - 120 = 600. After that, p fires whenever the visible height
 * jumps by more than 200 px. It gets View.VISIBLE with a positive diff when the frame shrinks and
 * View.GONE with a negative diff when it grows.
 */
fun Activity.addKeyboardListener(l: ((Int) -> Unit)?, p: ((Int, Int) -> Unit)?) {
    // These locals are captured by the listener and live as long as it stays registered, so every
    // layout pass sees the previous pass's values; keyboardHeight stays 0 until the first
    // measurement succeeds.
    var keyboardHeight = 0
    var lastVisibleHeight = 0
    var isKeyboardShown = false
    val decorView = this.getWindow().getDecorView()
    // The global layout callback runs on every layout pass of the window, not only on keyboard
    // changes, so the work inside has to tolerate being called many times with the same frame.
    decorView.getViewTreeObserver().addOnGlobalLayoutListener {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val height = rect.height()
        // The keyboard height is measured only until it is known
        if (keyboardHeight == 0) {
            val visibleHeight = rect.bottom - rect.top
            val rootHeight = decorView.getHeight()
            // A visible-to-root ratio under 0.8 counts as keyboard shown; for example 1500 / 2000
            // = 0.75 counts, while 1700 / 2000 = 0.85 does not.
            val shown = ((visibleHeight.toDouble() * 1.0) / rootHeight) < 0.8
            // Measuring happens only on a transition from not shown to shown. Because
            // isKeyboardShown starts false, a frame that is already shrunk on the first callback
            // is measured right away.
            if (shown && shown != isKeyboardShown) {
                // The status bar and navigation bar are subtracted because the root height
                // includes them but the keyboard does not cover them; the navigation-bar value is
                // whatever adjustForNavigationBar last stored in ImageSetter.
                val measuredHeight = (rootHeight - visibleHeight - getStatusBarHeight(this)) - ImageSetter.getNavigationBarHeight()
                keyboardHeight = measuredHeight
                if (l != null) {
                    l.invoke(measuredHeight)
                }
            }
            // Updated on every pass while still unmeasured, so a later shrink after a non-shrunk
            // frame is seen as a new transition.
            isKeyboardShown = shown
        }
        val lastHeight = lastVisibleHeight
        // The first callback only records a baseline; no visibility event fires for it.
        if (lastHeight == 0) {
            lastVisibleHeight = height
        } else if (lastHeight != height) {
            val diff = lastHeight - height
            // Changes of 200 px or less neither fire nor move the baseline, so small steps
            // accumulate until one comparison passes 200. Example: baseline 1800, then 1650 is
            // ignored, then 1550 gives diff 250 and fires VISIBLE.
            if (diff > 200) {
                if (p != null) {
                    p.invoke(View.VISIBLE, diff)
                }
                lastVisibleHeight = height
            } else if (-diff > 200) {
                if (p != null) {
                    p.invoke(View.GONE, diff)
                }
                lastVisibleHeight = height
            }
        }
    }
}

/**
 * Calls that come within one second of the click time stored in ImageSetter are dropped without
 * any feedback. That timestamp is shared with the other three remind dialogs, so showing one
 * blocks the others for a second. The timestamp is stamped before the dialog is built.
 */
fun Context.showRemindDialog(remind: RemindItem, onCancel: (() -> Unit)? = null, action: () -> Unit) {
    if (System.currentTimeMillis() - ImageSetter.getLastClickTime() > 1000) {
        ImageSetter.setLastClickTime(System.currentTimeMillis())
        val dialog = MaterialDialog.Builder(this).customView(RemindDialog(this, remind), false).build()
        val cancel: Boolean? = remind.isCancel
        // A null isCancel means cancelable; only an explicit false blocks back-press and
        // outside-touch dismissal.
        dialog.setCancelable(if (cancel == null) true else cancel)
        // Clearing the window background and decor padding lets the custom view draw its own shape
        // edge to edge instead of inside the default dialog frame.
        dialog.getWindow()?.setBackgroundDrawable(null)
        dialog.getWindow()?.getDecorView()?.setPadding(0, 0, 0, 0)
        val view = dialog.getCustomView()
        // Both buttons are optional in the layout: a missing R.id.cancel or R.id.sure simply
        // leaves that button unbound.
        if (view != null) {
            val view1 = view.findViewById<View>(R.id.cancel)
            if (view1 != null) {
                // onCancel runs only for this button, after dismiss; closing by back press or
                // outside touch does not call it.
                view1.onClick {
                    dialog.dismiss()
                    onCancel?.invoke()
                }
            }
        }
        val view1 = dialog.getCustomView()
        if (view1 != null) {
            val view2 = view1.findViewById<View>(R.id.sure)
            if (view2 != null) {
                view2.onClick {
                    ClickThrottle.throttle {
                        // A forced update dialog stays open
                        if (remind.isCancel != false || remind.content != getString(R.string.apk_new_version)) {
                            dialog.dismiss()
                        }
                        action()
                    }
                }
            }
        }
        dialog.show()
    }
}

/**
 * A three-button variant with the same one-second debounce. Every button closes the dialog first:
 * cancel only closes it, ok then calls onConfirm, and other then calls action.
 */
fun Context.showRemindDialogForBehave(remind: RemindItem, onConfirm: (() -> Unit)? = null, action: () -> Unit) {
    if (System.currentTimeMillis() - ImageSetter.getLastClickTime() > 1000) {
        ImageSetter.setLastClickTime(System.currentTimeMillis())
        val dialog = MaterialDialog.Builder(this).customView(RemindDialogForBehave(this, remind), false)
            .build()
        val cancel: Boolean? = remind.isCancel
        // As in showRemindDialog, a null isCancel leaves the dialog cancelable.
        dialog.setCancelable(if (cancel == null) true else cancel)
        dialog.getWindow()?.setBackgroundDrawable(null)
        dialog.getWindow()?.getDecorView()?.setPadding(0, 0, 0, 0)
        val view = dialog.getCustomView()
        if (view != null) {
            val view1 = view.findViewById<View>(R.id.cancel)
            if (view1 != null) {
                view1.onClick { dialog.dismiss() }
            }
        }
        val view1 = dialog.getCustomView()
        if (view1 != null) {
            val view2 = view1.findViewById<View>(R.id.ok)
            if (view2 != null) {
                view2.onClick {
                    dialog.dismiss()
                    onConfirm?.invoke()
                }
            }
        }
        val view2 = dialog.getCustomView()
        if (view2 != null) {
            val view3 = view2.findViewById<View>(R.id.other)
            if (view3 != null) {
                view3.onClick {
                    dialog.dismiss()
                    action()
                }
            }
        }
        dialog.show()
    }
}

/**
 * Cancelability comes straight from the item. The button handlers clear the dismiss listener
 * before closing, so onDismiss fires only when the dialog closes another way, such as by back
 * press or outside touch. It never fires together with onSuccess or onOther.
 */
fun Context.showRemindDialog2(remindDialogItem: RemindDialogItem2, onSuccess: (() -> Unit)? = null, onOther: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null) {
    if (System.currentTimeMillis() - ImageSetter.getLastClickTime() > 1000) {
        ImageSetter.setLastClickTime(System.currentTimeMillis())
        val dialog = MaterialDialog.Builder(this).customView(RemindDialog2(this, remindDialogItem), false)
            .build()
        dialog.setCancelable(remindDialogItem.cancelable)
        dialog.getWindow()?.setBackgroundDrawable(null)
        dialog.getWindow()?.getDecorView()?.setPadding(0, 0, 0, 0)
        val view = dialog.getCustomView()
        if (view != null) {
            val view1 = view.findViewById<View>(R.id.secondText_03f2)
            if (view1 != null) {
                view1.onClick {
                    ClickThrottle.throttle {
                        // This must come before dismiss(); otherwise the listener registered
                        // further down would also run onDismiss after onSuccess.
                        dialog.setOnDismissListener(null)
                        dialog.dismiss()
                        if (onSuccess != null) {
                            onSuccess.invoke()
                        }
                    }
                }
            }
        }
        val view1 = dialog.getCustomView()
        if (view1 != null) {
            val view2 = view1.findViewById<View>(R.id.thirdText_048d)
            if (view2 != null) {
                view2.onClick {
                    ClickThrottle.throttle {
                        dialog.setOnDismissListener(null)
                        dialog.dismiss()
                        if (onOther != null) {
                            onOther.invoke()
                        }
                    }
                }
            }
        }
        // This is registered after the buttons are bound, but the button handlers run later at
        // click time, so their setOnDismissListener(null) still removes this listener.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            if (onDismiss != null) {
                onDismiss.invoke()
            }
        })
        dialog.show()
    }
}

/**
 * Follows the same callback contract as showRemindDialog2 with a Remind3Dialog view. It adds the
 * DialogAnimation window style and guards the open and close buttons with setNotFastClickListener
 * instead of ClickThrottle.
 */
fun Context.showRemind3Dialog(remindDialogItem: Remind3Item, onSuccess: (() -> Unit)? = null, onOther: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null) {
    if (System.currentTimeMillis() - ImageSetter.getLastClickTime() > 1000) {
        ImageSetter.setLastClickTime(System.currentTimeMillis())
        val dialog = MaterialDialog.Builder(this).customView(Remind3Dialog(this, remindDialogItem), false)
            .build()
        // Unlike the RemindItem dialogs, isCancel is used directly here, so no null fallback
        // applies.
        dialog.setCancelable(remindDialogItem.isCancel)
        dialog.getWindow()?.setBackgroundDrawable(null)
        dialog.getWindow()?.getDecorView()?.setPadding(0, 0, 0, 0)
        dialog.getWindow()?.setWindowAnimations(R.style.DialogAnimation)
        val view = dialog.getCustomView()
        if (view != null) {
            val view1 = view.findViewById<View>(R.id.open)
            if (view1 != null) {
                view1.setNotFastClickListener {
                    dialog.setOnDismissListener(null)
                    dialog.dismiss()
                    if (onSuccess != null) {
                        onSuccess.invoke()
                    }
                }
            }
        }
        val view1 = dialog.getCustomView()
        if (view1 != null) {
            val view2 = view1.findViewById<View>(R.id.close)
            if (view2 != null) {
                view2.setNotFastClickListener {
                    dialog.setOnDismissListener(null)
                    dialog.dismiss()
                    if (onOther != null) {
                        onOther.invoke()
                    }
                }
            }
        }
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            if (onDismiss != null) {
                onDismiss.invoke()
            }
        })
        dialog.show()
    }
}

/**
 * Wraps any view that has cancel and sure ids. There is no debounce and the cancelable flag is
 * left at the builder default. Each callback runs before dismiss, so it still sees the dialog
 * showing.
 */
fun <T : View> Context.showCustomDialog(view: T, onCancel: (() -> Unit)? = null, onConfirm: (() -> Unit)? = null) {
    val dialog = MaterialDialog.Builder(this).customView(view, false).build()
    dialog.getWindow()?.setBackgroundDrawable(null)
    dialog.getWindow()?.getDecorView()?.setPadding(0, 0, 0, 0)
    val contentView = dialog.getCustomView()
    if (contentView != null) {
        val view1 = contentView.findViewById<View>(R.id.cancel)
        if (view1 != null) {
            view1.onClick {
                onCancel?.invoke()
                dialog.dismiss()
            }
        }
    }
    val contentView1 = dialog.getCustomView()
    if (contentView1 != null) {
        val view2 = contentView1.findViewById<View>(R.id.sure)
        if (view2 != null) {
            view2.onClick {
                onConfirm?.invoke()
                dialog.dismiss()
            }
        }
    }
    dialog.getWindow()?.setWindowAnimations(R.style.DialogAnimation)
    dialog.show()
}

/**
 * The view closes itself by calling the doDismiss lambda assigned here. tryAction means a call
 * after the window is already gone raises nothing. With isHasCancel false, back press and outside
 * touch cannot close it, so the view must call doDismiss.
 */
fun Context.showCustomDialogView(view: CustomDialogSuperView, isHasCancel: Boolean = true) {
    val dialog = MaterialDialog.Builder(this).customView(view, false).build()
    dialog.setCancelable(isHasCancel)
    view.doDismiss = {
        tryAction {
            dialog.dismiss()
        }
    }
    dialog.getWindow()?.setBackgroundDrawable(null)
    dialog.getWindow()?.getDecorView()?.setPadding(0, 0, 0, 0)
    dialog.getWindow()?.setWindowAnimations(R.style.DialogAnimation)
    dialog.show()
}

/**
 * A null or blank receiver shows nothing. Otherwise it builds a white 14sp TextView on the toast
 * background, padded 16dp sideways and 8dp vertically, and shows it centered with the long
 * duration; any exception is swallowed.
 */
fun String?.showToast() {
    tryAction {
        if (!this.isNullOrBlank()) {
            val app = ShixinApplication.getInstance()
            val padding = app.dpToPx(16)
            val padding2 = app.dpToPx(8)
            val v = TextView(app)
            v.setText(this)
            v.setTextColor(Color.WHITE)
            v.setTextSize(14f)
            v.setPadding(padding, padding2, padding, padding2)
            v.setBackgroundResource(R.drawable.base_selector_toast_bg)
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                .setDurationIsLong(true).show(v)
        }
    }
}

/**
 * Chooses the toast text by the kind of throwable, checked in this order: a network failure gives
 * a fixed network message, ApiException uses its own message, HttpException tries the server's
 * JSON error body, and anything else uses its message. defaultMsg replaces a null message, and a
 * null throwable shows nothing.
 */
fun Any.showErrorToast(throwable: Throwable?, defaultMsg: String = "") {
    if (throwable == null) {
        return
    }
    // ConnectException is tested on the cause, while UnknownHostException is tested on the
    // throwable itself; a directly thrown ConnectException therefore falls through to the last
    // branch.
    if (throwable.cause is ConnectException || throwable is UnknownHostException) {
        showToastMessage(this, "网络异常，请检查网络连接", Toast.LENGTH_LONG)
    } else if (throwable is ApiException) {
        showToastMessage(this, if (throwable.message == null) defaultMsg else throwable.message!!, Toast.LENGTH_LONG)
    } else if (throwable is HttpException) {
        try {
            // Reading the error body with string() consumes it, so this is the only place in this
            // path that can parse it.
            val error = throwable.response()?.errorBody()?.string()
            if (error != null && !error.isBlank()) {
                // The body is read as ApiResponse and its message wins over the exception message.
                // Malformed JSON throws and lands in the catch below.
                val result = Gson().fromJson(error, ApiResponse::class.java)
                showToastMessage(
                    this,
                    if (result.message == null) throwable.message else result.message,
                    Toast.LENGTH_LONG
                )
            } else {
                // Retrofit's message() is the HTTP status message, used when the error body is
                // null or blank.
                showToastMessage(
                    this,
                    if (throwable.message() == null) defaultMsg else throwable.message()!!,
                    Toast.LENGTH_LONG
                )
            }
        } catch (e: Exception) {
            showToastMessage(this, if (throwable.message == null) defaultMsg else throwable.message!!, Toast.LENGTH_LONG)
        }
    } else {
        showToastMessage(this, if (throwable.message == null) defaultMsg else throwable.message!!, Toast.LENGTH_LONG)
    }
}

/**
 * Sleeps 200 ms on a background thread, then on the UI thread focuses the field, asks the input
 * method to show, and moves the caret to the end. The call returns at once, before any of this
 * happens.
 */
fun EditText.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // doAsync is called on the InputMethodManager so that uiThread hands it back as manager; the
    // EditText is reached through the labeled this.
    imm.doAsync {
        Thread.sleep(200L)
        uiThread { manager ->
            this@showKeyboard.requestFocus()
            manager.showSoftInput(this@showKeyboard, 0)
            this@showKeyboard.setSelection(this@showKeyboard.text.length)
        }
    }
}

/**
 * Uses this field's window token, so it only has an effect while the view is attached. Focus is
 * cleared afterwards so the field stops holding the caret.
 */
fun EditText.hideKeyboard() {
    val imm = this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(getWindowToken(), 0)
    clearFocus()
}

/**
 * Both fine and coarse location must be granted; either one alone gives false.
 */
fun Context.hasLocationPermission(): Boolean {
    return PermissionX.isGranted(
        this, Manifest.permission.ACCESS_FINE_LOCATION
    ) && PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
}

fun Context.hasRecordAudioPermission(): Boolean {
    return PermissionX.isGranted(this, Manifest.permission.RECORD_AUDIO)
}

fun Context.hasCameraPermission(): Boolean {
    return PermissionX.isGranted(this, Manifest.permission.CAMERA)
}

/**
 * permissionType codes 1 to 8 select location, microphone, camera, or camera plus microphone.
 * Codes 5 to 8 request the same permissions as 2 and 3 and differ only in the popup and settings
 * text. When the permission is already granted, onSuccess runs immediately with no UI. Otherwise a
 * request is made only when this Context is a FragmentActivity, and any other Context calls
 * neither callback. An unknown code is never granted and requests an empty list.
 */
fun Context.checkContextPermission(permissionType: Int, tip: String, onError: (() -> Unit)? = null, onSuccess: () -> Unit) {
    var granted = false
    when (permissionType) {
        1 -> granted = hasLocationPermission()
        2 -> granted = hasRecordAudioPermission()
        3 -> granted = hasCameraPermission()
        4 -> if (hasCameraPermission() && hasRecordAudioPermission()) {
            granted = true
        }
        5 -> granted = hasRecordAudioPermission()
        6 -> granted = hasCameraPermission()
        7 -> granted = hasRecordAudioPermission()
        8 -> granted = hasCameraPermission()
    }
    if (granted) {
        onSuccess()
    } else if (this is FragmentActivity) {
        val permissionArr = when (permissionType) {
            1 -> listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            2 -> listOf(Manifest.permission.RECORD_AUDIO)
            3 -> listOf(Manifest.permission.CAMERA)
            4 -> listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            5 -> listOf(Manifest.permission.RECORD_AUDIO)
            6 -> listOf(Manifest.permission.CAMERA)
            7 -> listOf(Manifest.permission.RECORD_AUDIO)
            8 -> listOf(Manifest.permission.CAMERA)
            else -> emptyList<String>()
        }
        // The explanatory popup opens before the system prompt, and onContextPermissionResult
        // closes it when PermissionX reports back.
        showPermissionTipsForContext(permissionType, this)
        // PermissionX calls onForwardToSettings for permissions denied with do-not-ask-again;
        // showSettingDialogForContext decides whether a settings dialog actually appears.
        PermissionX.init(this).permissions(permissionArr).onForwardToSettings { scope, deniedList ->
            showSettingDialogForContext(permissionType, this, scope, deniedList)
        }.request { allGranted, grantedList, deniedList ->
            onContextPermissionResult(onSuccess, onError, allGranted, grantedList, deniedList)
        }
    }
}

/**
 * Unlike the context and activity variants, there is no granted check here. The request always
 * goes through PermissionX, which reports the result.
 */
fun Fragment.checkFragmentPermission(permissionType: Int, tip: String, onError: (() -> Unit)? = null, onSuccess: () -> Unit) {
    // This is the same code-to-permission table as in the context and activity variants; all three
    // copies, plus the tip and settings-text tables, have to be changed together when a code is
    // added.
    val permissionArr = when (permissionType) {
        1 -> listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        2 -> listOf(Manifest.permission.RECORD_AUDIO)
        3 -> listOf(Manifest.permission.CAMERA)
        4 -> listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        5 -> listOf(Manifest.permission.RECORD_AUDIO)
        6 -> listOf(Manifest.permission.CAMERA)
        7 -> listOf(Manifest.permission.RECORD_AUDIO)
        8 -> listOf(Manifest.permission.CAMERA)
        else -> emptyList<String>()
    }
    showFragmentPermissionTips(permissionType, this)
    PermissionX.init(this).permissions(permissionArr).onForwardToSettings { scope, deniedList ->
        showSettingDialogForFragment(permissionType, this, scope, deniedList)
    }.request { allGranted, grantedList, deniedList ->
        onFragmentPermissionResult(onSuccess, onError, allGranted, grantedList, deniedList)
    }
}

/**
 * The receiver is ignored, and everything runs against the activity that ActivityTracker reports
 * as current. With no current activity, or a non-FragmentActivity that lacks the permission,
 * neither callback runs.
 */
fun Any.checkActivityPermission(permissionType: Int, tip: String, onError: (() -> Unit)? = null, onSuccess: () -> Unit) {
    val activity = ActivityTracker.getCurrentActivity()
    if (activity != null) {
        var granted = false
        when (permissionType) {
            1 -> granted = activity.hasLocationPermission()
            2 -> granted = activity.hasRecordAudioPermission()
            3 -> granted = activity.hasCameraPermission()
            4 -> if (activity.hasCameraPermission() && activity.hasRecordAudioPermission()) {
                granted = true
            }
            5 -> granted = activity.hasRecordAudioPermission()
            6 -> granted = activity.hasCameraPermission()
            7 -> granted = activity.hasRecordAudioPermission()
            8 -> granted = activity.hasCameraPermission()
        }
        if (granted) {
            onSuccess()
        } else if (activity is FragmentActivity) {
            val permissionArr = when (permissionType) {
                1 -> listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                2 -> listOf(Manifest.permission.RECORD_AUDIO)
                3 -> listOf(Manifest.permission.CAMERA)
                4 -> listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                5 -> listOf(Manifest.permission.RECORD_AUDIO)
                6 -> listOf(Manifest.permission.CAMERA)
                7 -> listOf(Manifest.permission.RECORD_AUDIO)
                8 -> listOf(Manifest.permission.CAMERA)
                else -> emptyList<String>()
            }
            showPermissionTips(permissionType, activity)
            PermissionX.init(activity).permissions(permissionArr).onForwardToSettings { scope, deniedList ->
                showSettingDialogForActivity(permissionType, activity, scope, deniedList)
            }.request { allGranted, grantedList, deniedList ->
                onActivityPermissionResult(onSuccess, onError, allGranted, grantedList, deniedList)
            }
        }
    }
}

/**
 * This is the receiver form of isPhoneNumber; without the JVM name both would compile to the same
 * static signature in ExtensionKt.
 */
@JvmName("isPhoneNumberOn")
fun String?.isPhoneNumber(): Boolean = isPhoneNumber(this)

fun isPhoneNumber(phoneNumber: String?): Boolean {
    if (phoneNumber != null) {
        // matches requires the whole string to be a 1 followed by exactly ten digits. For example,
        // 12345678901 passes, while 1234567890 (ten digits) and any value with a plus sign or
        // spaces fail.
        return Regex("1\\d{10}").matches(phoneNumber)
    }
    return false
}

/**
 * Reads a token string and a boolean flag from AuthStore's key-value storage and adds the user id
 * and the auth status, using -1 when there is no auth. All four go to NativeConfig.getIMT. A
 * missing storage gives an empty token and false, and any exception leaves the result as an empty
 * string.
 */
fun getIMTConfig(): String {
    var imt = ""
    tryAction {
        val storage = AuthStore.getStorage()
        var token = ""
        if (storage != null) {
            val saved = storage.decodeString("KV100", "")
            if (saved != null) {
                token = saved
            }
        }
        val flag = if (storage == null) false else storage.decodeBool("KV300", false)
        val auth = AuthStore.getAuth()
        imt = NativeConfig.getIMT(
            token,
            flag,
            AuthStore.getUserId().toString(),
            auth?.status ?: -1
        )
    }
    return imt
}

/**
 * Returns one of several fixed safety reminders chosen at random, drawing from a different set for
 * female users. An exception leaves the empty string.
 */
fun getRandomTip(): String {
    val isFemaleUser = UserSession.isFemale()
    var tip = ""
    tryAction {
        if (isFemaleUser) {
            // Taking 1..70 mod 7 gives each residue 0 to 6 exactly ten times, so the seven female
            // reminders are equally likely and the final else is not reached.
            val index = IntRange(1, 7 * 10).random(Random) % 7
            if (index == 0) {
                tip = "请文明聊天，严禁低俗涉黄，发现违规内容，请立即举报。"
            } else if (index == 1) {
                tip = "一切以投资理财为由，添加微信或第三方平台的，均为诈骗。"
            } else if (index == 2) {
                tip = "一切以刷单兼职为由，要求加微信或其他平台的，均为诈骗。"
            } else if (index == 3) {
                tip = "不得以线下约会为由索要红包，一经发现将封禁账号。"
            } else if (index == 4) {
                tip = "不得以联系方式被屏蔽为由欺骗用户，一经发现将封禁账号。"
            } else if (index == 5) {
                tip = "不得以号码发送失败为由欺骗用户，一经发现将封禁账号。"
            } else if (index == 6) {
                tip = "不得以图片无法显示为由欺骗用户，一经发现将封禁账号。"
            } else {
                tip = ""
            }
        } else {
            // Taking 1..50 mod 5 gives each residue 0 to 4 ten times. Residue 0 takes the else
            // branch, so the five male reminders are equally likely.
            val index = IntRange(1, 50).random(Random) % 5
            if (index == 1) {
                tip = "一切以投资理财为由，添加微信或第三方平台的，均为诈骗。"
            } else if (index == 2) {
                tip = "一切以刷单兼职为由，添加微信或其他平台的，均为诈骗。"
            } else if (index == 3) {
                tip = "一切以线下约会为由索要红包的，均为诈骗。"
            } else if (index == 4) {
                tip = "一切以裸聊为由，添加微信/QQ等第三方平台的，均为诈骗。"
            } else {
                tip =
                    "请文明聊天，严禁低俗涉黄，发现违规内容，请立即举报。"
            }
        }
    }
    return tip
}

/**
 * The input is in seconds: it is multiplied by 1000 and formatted in the device's default time
 * zone with the CHINA locale.
 */
fun formatTimestamp(
    timeStamp: Long,
    pattern: String
): String {
    return SimpleDateFormat(pattern, Locale.CHINA)
        .format(Date(timeStamp * 1000))
}

/**
 * Keeps at most two decimals by cutting the text of toString(), without rounding. A null number
 * gives default, and anything strictly between -0.01 and 0.01 gives "0".
 */
fun formatNumber(
    number: Double?,
    default: String = "0"
): String {
    if (number == null) {
        return default
    }
    // This early return also keeps tiny negatives from ending up as "-0": -0.009 would otherwise
    // be cut to "-0.00" and then trimmed to "-0".
    if (number > -0.01 && number < 0.01) {
        return "0"
    }
    val s = number.toString()
    var result = s
    tryAction {
        val indexOf: Int = s.indexOf(".")
        if (indexOf < 0) {
            return@tryAction
        }
        // Keep at most two decimals, then drop trailing zeros and the dot
        if (indexOf < s.length - 3) {
            // Example: 3.14159 has its dot at index 1 in a 7-character string, so it is cut to
            // "3.14"; 2.5 is only 3 characters and is left whole.
            result = s.substring(0, indexOf + 3)
        }
        if (indexOf == result.length - 1) {
            result = result.substring(0, result.length - 1)
        } else if (indexOf == result.length - 2) {
            // One decimal digit: "5.0" becomes "5", while "2.5" stays.
            if (result.endsWith(".0")) {
                result = result.substring(0, result.length - 2)
            }
        } else if (indexOf == result.length - 3) {
            // Two decimal digits: 7.001 is cut to "7.00" and becomes "7", and 7.104 is cut to
            // "7.10" and becomes "7.1".
            if (result.endsWith(".00")) {
                result = result.substring(0, result.length - 3)
            } else if (result.endsWith("0")) {
                result = result.substring(0, result.length - 1)
            }
        }
    }
    return result
}

/**
 * Writes to the file log under the CALL tag. Like most of the log helpers below, it is enabled by
 * default and can be switched off per call.
 */
fun logCall(message: String, isEnable: Boolean = true) {
    if (isEnable) {
        FileStorage.log("CALL", message)
    }
}

/**
 * The message is prefixed with # and may be null, in which case the text is #null.
 */
fun logCallA(msg: Any?, isEnable: Boolean = true) {
    if (isEnable) {
        FileStorage.log("CALLA", "#$msg")
    }
}

fun logCallImp(message: String, isEnable: Boolean = true) {
    if (isEnable) {
        FileStorage.log("CALLIMP", message)
    }
}

fun logMediaPicker(msg: Any?, isEnable: Boolean = true) {
    if (isEnable) {
        FileStorage.log("MediaPicker", msg.toString())
    }
}

/**
 * Passes the date text straight to FileStorage.logDate; there is no enable flag.
 */
fun logDate(date: String) {
    FileStorage.logDate(date)
}

/**
 * Unlike its siblings, isEnable defaults to false, so calls without the argument write nothing.
 */
fun logNormal(message: String, isEnable: Boolean = false) {
    if (isEnable) {
        FileStorage.log("NORMAl", message)
    }
}

fun logRecord(msg: Any?, isEnable: Boolean = true) {
    if (isEnable) {
        FileStorage.log("Record", msg.toString())
    }
}

fun logRtc(message: String, isEnable: Boolean = true) {
    if (isEnable) {
        FileStorage.log("RTC", message)
    }
}

fun Any.logCompress(msg: Any?, isEnable: Boolean = true) {
    if (isEnable) {
        FileStorage.log("COMPRESS", msg.toString())
    }
}

/**
 * This always logs, because there is no enable flag.
 */
fun logIm(msg: Any?) {
    FileStorage.log("IM", msg.toString())
}

fun logCallAWarning(msg: Any?, isEnable: Boolean = true) {
    if (isEnable) {
        FileStorage.logWarning("CALLA", "#$msg")
    }
}

/**
 * Warning-level counterpart of logIm; it always logs.
 */
fun Any.logImWarning(msg: Any?) {
    FileStorage.logWarning("IM", msg.toString())
}

/**
 * A null or blank message writes nothing, so callers can pass optional text directly.
 */
fun logTag(tag: String, msg: String?) {
    if (msg != null && !msg.isBlank()) {
        FileStorage.log(tag, msg)
    }
}

/**
 * Both dates are reparsed from their yyyy-MM-dd text, which moves them to local midnight, so t
 * counts calendar days rather than 24-hour spans. The same day gives HH:mm, the previous day gives
 * the yesterday prefix, and older dates give month-day and time split by two line breaks. Example:
 * a message sent at 23:50 yesterday and read at 00:10 today gives t = 1.
 */
fun formatMessageTime(timestamp: Long): String {
    var sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    val messageTimestamp = Date(timestamp * 1000)
    val messageDate: Date = sdf.parse(sdf.format(messageTimestamp))
    val currentDate: Date = sdf.parse(sdf.format(Date()))
    // A future timestamp gives a negative t and is shown as HH:mm, like today's.
    val t: Long = (currentDate.time - messageDate.time) / (1000 * 60 * 60 * 24)
    if (t < 1) {
        sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        return sdf.format(messageTimestamp)
    } else if (t == 1L) {
        sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        return "昨天 " + sdf.format(messageTimestamp)
    } else {
        sdf = SimpleDateFormat("MM-dd\n\nHH:mm", Locale.CHINA)
        return sdf.format(messageTimestamp)
    }
}

/**
 * True only for the two fixed id strings; null gives false.
 */
fun isSpecialUser(userId: String?): Boolean {
    return "PiDan_1001" == userId || isPiDan4(userId)
}

fun isPiDan4(userId: String?): Boolean {
    return "PiDan_4" == userId
}

fun isSpecialStatus(status: Int?): Boolean {
    // && binds tighter than ||, so this reads (status is 1001) or isStatusFour(status); null gives
    // false on both sides.
    return status != null && status == 1001 || isStatusFour(status)
}

fun isStatusFour(status: Int?): Boolean {
    return status != null && status == 4
}

/**
 * Uses the same calendar-day arithmetic as formatMessageTime; only the pattern for older dates
 * differs, keeping date and time on one line.
 */
fun formatChatTime(timestamp: Long): String {
    var sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    val messageTimestamp = Date(timestamp * 1000)
    val messageDate: Date = sdf.parse(sdf.format(messageTimestamp))
    val currentDate: Date = sdf.parse(sdf.format(Date()))
    val t: Long = (currentDate.time - messageDate.time) / (1000 * 60 * 60 * 24)
    if (t < 1) {
        sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        return sdf.format(messageTimestamp)
    } else if (t == 1L) {
        sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        return "昨天 " + sdf.format(messageTimestamp)
    } else {
        sdf = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
        return sdf.format(messageTimestamp)
    }
}

/**
 * Prefixes two spaces. The icon replaces the first space, and SpaceSpan covers the second space
 * and the text. iconSize is in dp, and 0 keeps the drawable's minimum height. If the drawable
 * cannot be loaded, the text comes back with two plain leading spaces.
 */
fun String.buildIconSpan(context: Context, iconRes: Int, iconSize: Int, isLightBackground: Boolean = true): CharSequence {
    val textSpan = SpannableString("  ".plus(this))
    val drawable = ContextCompat.getDrawable(
        context, iconRes)
    if (drawable != null) {
        // Width and height both use w, so the icon is square; for example, iconSize 18 at density
        // 3.0 gives 54 px.
        val w = if (iconSize == 0) drawable.getMinimumHeight() else context.dpToPx(iconSize)
        drawable.setBounds(0, 0, w, w)
        val iconSpan = VerticalImageSpan(drawable)
        textSpan.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val spaceSpan = SpaceSpan()
        textSpan.setSpan(spaceSpan, 1, textSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return textSpan
}

/**
 * Places the icon after the text. On a light background three spaces are appended and the third
 * one becomes the icon; otherwise one space is appended and becomes the icon directly after the
 * text. SpaceSpan covers everything before the icon.
 */
fun String.buildIconText(context: Context, iconRes: Int, iconSize: Int, isLightBackground: Boolean): CharSequence {
    val builder = StringBuilder()
    if (isLightBackground) {
        builder.append(this).append("   ")
    } else {
        builder.append(this).append(' ')
    }
    val text = builder.toString()
    val textSpan = SpannableString(text)
    val drawable = ContextCompat.getDrawable(
        context, iconRes
    )
    if (drawable != null) {
        val w = if (iconSize == 0) drawable.getMinimumHeight() else context.dpToPx(iconSize)
        drawable.setBounds(0, 0, w, w)
        val iconSpan = VerticalImageSpan(drawable)
        textSpan.setSpan(
            iconSpan,
            textSpan.length - 1,
            textSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spaceSpan = SpaceSpan()
        textSpan.setSpan(spaceSpan, 0, textSpan.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return textSpan
}

/**
 * gender is compared with the Chinese words for male and female; any other value, including null,
 * returns the text without an icon.
 */
fun String.buildGenderText(context: Context, gender: String?, iconSize: Int = 18): CharSequence {
    if ("男" == gender) {
        return this.buildIconSpan(context, R.drawable.base_ic_male_big, iconSize)
    } else if ("女" == gender) {
        return this.buildIconSpan(context, R.drawable.base_ic_female_big, iconSize)
    } else {
        return this
    }
}

/**
 * Draws the coin icon in front of the number, so 120 becomes the icon followed by 120.
 */
fun Int.toCoinText(context: Context, iconSize: Int): CharSequence {
    return this.toString().buildIconSpan(context, R.drawable.base_ic_coin, iconSize)
}

fun isCallInvite(message: V2TIMMessage): Boolean {
    try {
        val json = Gson().fromJson(
            String(message.getCustomElem().data),
            JSONObject::class.java
        )
        if (json.containsKey("actionType")
            && json["actionType"].toString().toDouble().toInt() == 1
            && !json.containsKey("call_end") && json.containsKey("data")
        ) {
            val data = Gson()
                .fromJson(json["data"].toString(), JSONObject::class.java)
            if (data.containsKey("call_type") && data["call_type"].toString().toDouble()
                    .toInt() == 1
            ) {
                return true
            }
        }
    } catch (e: Exception) {
    }
    return false
}

/**
 * Runs the same checks as isCallInvite except that call_type must be present and differ from 1, so
 * the two are never both true for one message.
 */
fun isAudioCallInvite(message: V2TIMMessage): Boolean {
    try {
        val json = Gson().fromJson(
            String(message.getCustomElem().data),
            JSONObject::class.java
        )
        if (json.containsKey("actionType")
            && json["actionType"].toString().toDouble().toInt() == 1
            && !json.containsKey("call_end") && json.containsKey("data")
        ) {
            val data = Gson()
                .fromJson(json["data"].toString(), JSONObject::class.java)
            if (data.containsKey("call_type") && data["call_type"].toString().toDouble()
                    .toInt() != 1
            ) {
                return true
            }
        }
    } catch (e: Exception) {
    }
    return false
}

/**
 * Gives false for a null message and for a custom payload whose businessID is av_call. Messages
 * without custom data, or with unparsable data, give true.
 */
fun isNotAvCall(message: V2TIMMessage?): Boolean {
    if (message == null) {
        return false
    }
    try {
        if (message.getCustomElem() != null && message.getCustomElem().data != null) {
            val json = Gson().fromJson(
                String(message.getCustomElem().data),
                JSONObject::class.java
            )
            if (json.containsKey("businessID") && json["businessID"].toString() == "av_call") {
                return false
            }
        }
    } catch (e: Exception) {
    }
    return true
}

fun isTextMessage(message: V2TIMMessage?): Boolean {
    return message != null && message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
}

/**
 * Shows the not-enough-coins tip on the current activity, and confirming opens BuyCoinActivity.
 * Nothing happens when no activity is tracked.
 */
fun showBuyCoinTip() {
    val activity = ActivityTracker.getCurrentActivity()
    if (activity != null) {
        val customTipsDialog = CommonTipDialog(activity, CommonTipDialog.COIN_NO_ENOUGH)
        customTipsDialog.onSuccess = {
            BuyCoinActivity.start(activity)
        }
        activity.showCustomDialogView(customTipsDialog)
    }
}

/**
 * This is the variant for callers that already hold a context; a null context shows nothing.
 */
fun showBuyCoinTipDialog(context: Context?) {
    if (context != null) {
        val customTipsDialog = CommonTipDialog(context, CommonTipDialog.COIN_NO_ENOUGH)
        customTipsDialog.onSuccess = {
            BuyCoinActivity.start(context)
        }
        context.showCustomDialogView(customTipsDialog)
    }
}

/**
 * The confirm target is decided by UserSession.isFemale() when the button is tapped, not when the
 * tip is shown.
 */
fun showCertificationTip() {
    val activity = ActivityTracker.getCurrentActivity()
    if (activity != null) {
        val customTipsDialog = CommonTipDialog(activity, CommonTipDialog.IDENTITY_TIP)
        customTipsDialog.onSuccess = {
            if (UserSession.isFemale()) {
                IdentityVerifyActivity.start(activity)
            } else {
                NameCertificationActivity.start(activity)
            }
        }
        activity.showCustomDialogView(customTipsDialog)
    }
}

/**
 * Like the other popup helpers that read ActivityTracker, this silently does nothing when no
 * current activity exists.
 */
fun showEvaluatePopup(user: UserInfo) {
    val activity = ActivityTracker.getCurrentActivity()
    if (activity != null) {
        XPopup.Builder(activity)
            .asCustom(EvaluatePopup(activity, user))
            .show()
    }
}

fun showAudioEvaluatePopup(user: UserInfo) {
    val activity = ActivityTracker.getCurrentActivity()
    if (activity != null) {
        XPopup.Builder(activity)
            .asCustom(AudioEvaluatePopup(activity, user))
            .show()
    }
}

/**
 * The three optional values are passed to PrivicyPopup unchanged, with action as its callback; a
 * null context shows nothing.
 */
fun showPrivacyPopup(context: Context?, cancelShow: Boolean, cancelTxt: String? = null, content: String? = null, action: () -> Unit) {
    if (context != null) {
        XPopup.Builder(context)
            .asCustom(PrivicyPopup(context, cancelShow, cancelTxt, content, action))
            .show()
    }
}

fun showPersonCertificationPopup() {
    val activity = ActivityTracker.getCurrentActivity()
    if (activity != null) {
        XPopup.Builder(activity)
            .asCustom(PersonCertificationPopup(activity))
            .show()
    }
}

/**
 * This overload uses the given context instead of the tracked activity, and null shows nothing.
 */
fun showPersonCertificationPopup(context: Context?) {
    if (context != null) {
        XPopup.Builder(context)
            .asCustom(PersonCertificationPopup(context))
            .show()
    }
}

/**
 * Compares the stored version info with a fixed local version string through isNewerVersion. When
 * the stored version is newer it returns true, even if no activity exists to show the prompt.
 * Otherwise, with isShowTip set, it toasts that the app is current. With no stored info it returns
 * false silently.
 */
fun Any.checkAppUpdate(isShowTip: Boolean = false): Boolean {
    val updateInfo = AppPrefs.getVersionInfo()
    if (updateInfo != null) {
        val local = "1.3.0"
        if (isNewerVersion(updateInfo.version, local)) {
            val activity = ActivityTracker.getCurrentActivity()
            if (activity != null) {
                // When renewal is set, the item gets false and no cancel label, which together
                // with the new-version text keeps showRemindDialog open after confirm and blocks
                // cancelling.
                activity.showRemindDialog(
                    RemindItem(
                        activity.getString(R.string.apk_new_version),
                        !updateInfo.renewal, if (updateInfo.renewal) null else activity.getString(
                            R.string.text_just_look_around
                        ), activity.getString(R.string.update_now)
                    )
                ) {
                    // A blank download url falls back to the store page through a market URI. If
                    // no app can handle it, the exception is swallowed and nothing opens.
                    if (updateInfo.url.isBlank()) {
                        try {
                            val uri = Uri.parse("market://details?id=com.vellavo.sx")
                            activity.startActivity(Intent("android.intent.action.VIEW", uri))
                        } catch (e: Exception) {
                        }
                    } else {
                        // A non-blank url hands the whole version info to showAppUpdateDialog.
                        activity.showAppUpdateDialog(updateInfo)
                    }
                }
            }
            return true
        }
        if (isShowTip) {
            showToastMessageDefault(this, "当前已是最新版本")
        }
    }
    return false
}

/**
 * Inherits showRemindDialog's one-second debounce. Confirming opens CertificationCenterActivity,
 * and cancel only closes the dialog.
 */
fun Context.showUnlockDialog() {
    this.showRemindDialog(
        RemindItem(
            "真人认证成功后解锁无限搭讪次数",
            null, "算了", "去认证"
        ),
        null
    ) { CertificationCenterActivity.start(this) }
}

/**
 * A missing price counts as 0, so that call type is always affordable. Example: videoPrice 30 with
 * a balance of 20 shows the buy-coins dialog instead of calling. When the balance is enough, the
 * target is stored in CallManager before the call screen starts.
 */
fun startCallWithUser(context: Context?, targetUser: UserInfo, isVideoCall: Boolean) {
    if (context != null) {
        val needCoin = if (isVideoCall) (if (targetUser.videoPrice == null) 0 else targetUser.videoPrice!!) else (if (targetUser.voicePrice == null) 0 else targetUser.voicePrice!!)
        val userCoin = UserResourceManager.getCoin2()
        if (userCoin < needCoin) {
            showBuyCoinTipDialog(context)
        } else {
            CallManager.setCallUser(AudioUser().fillByUser(targetUser))
            if (isVideoCall) {
                VideoChatActivity.start(context, 1, 1)
            } else {
                AudioChatActivity.start(context, 1, 1)
            }
        }
    }
}

/**
 * Below one hour the result is mm:ss; from one hour on it is hh:mm and seconds are dropped.
 * Examples: 75 gives 01:15, 3725 gives 01:02, and 360000 gives 100:00 because hours are not
 * capped.
 */
fun formatDuration(seconds: Int): String {
    val secondsStr = seconds % 60
    val minutes = seconds / 60 % 60
    val hours = seconds / 3600
    return if (hours > 0) {
        (if (hours > 9) "$hours" else "0$hours") + ":" + (if (minutes > 9) "$minutes" else "0$minutes")
    } else {
        (if (minutes > 9) "$minutes" else "0$minutes") + ":" + (if (secondsStr > 9) "$secondsStr" else "0$secondsStr")
    }
}

/**
 * time is in seconds. Units are tried from largest to smallest with fixed lengths: 365-day years,
 * 30-day months, days, hours, minutes and seconds. Example: 90000 seconds ago gives 1 day, and
 * 7200 gives 2 hours. More than ten years gives a fixed long-ago text, and zero or a future time
 * gives the just-now text.
 */
fun formatRelativeTime(time: Long): String {
    val now = Date()
    val relative = (now.time - (time * 1000)) / 1000
    if (relative <= 0) {
        return "刚刚"
    }
    var temp = relative / 31536000L
    if (temp > 0) {
        val years = temp.toInt()
        return if (years > 10) "很久以前" else years.toString() + "年前"
    }
    temp = relative / (60 * 60 * 24 * 30)
    if (temp > 0) {
        return "$temp\u4E2A\u6708\u524D"
    }
    temp = relative / (60 * 60 * 24)
    if (temp > 0) {
        return "$temp\u5929\u524D"
    }
    temp = relative / (60 * 60)
    if (temp > 0) {
        return (temp).toString() + "小时前"
    }
    temp = relative / 60
    if (temp > 0) {
        return (temp).toString() + "分钟前"
    }
    if (relative > 0) {
        return (relative).toString() + "秒前"
    }
    return ""
}

/**
 * Adding 0.5 before truncating rounds to the nearest pixel for positive values; for example, 14 sp
 * at scaledDensity 2.75 is 38.5, plus 0.5 gives 39.
 */
fun Context.spToPx(spValue: Int): Int {
    return (this.getResources().getDisplayMetrics().scaledDensity * spValue + 0.5).toInt()
}

/**
 * Example: 16 dp at density 2.625 is exactly 42, and adding 0.5 still truncates to 42.
 */
fun Context.dpToPx(dp: Int): Int {
    return (this.getResources().getDisplayMetrics().density * dp + 0.5).toInt()
}

fun Context.dpToPxFloat(dp: Float): Float {
    val scale = this.getResources().getDisplayMetrics().density
    return (scale * dp + 0.5).toFloat()
}

/**
 * Blank items are dropped before joining, so there are no doubled or trailing separators. For
 * example, [a, " ", b] gives a,b, and an empty or all-blank collection gives an empty string.
 */
fun Collection<String>.joinNonBlank(t: String = ","): String {
    val joinStr = StringBuilder()
    val items = this.filter { !it.isBlank() }
    val end = items.size - 1
    for (i in items.indices) {
        joinStr.append(items[i])
        if (i != end) {
            joinStr.append(t)
        }
    }
    return joinStr.toString()
}

/**
 * Converts seconds to a full local date-time text; null or any formatting failure gives an empty
 * string.
 */
fun formatLongDate(expiredTime: Long?): String {
    try {
        if (expiredTime != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val messageTimestamp = Date(expiredTime * 1000)
            return sdf.format(messageTimestamp)
        }
        return ""
    } catch (e: Exception) {
        return ""
    }
}

/**
 * Prefers locality and falls back to subLocality; when both are null or blank the result is empty.
 */
fun Address.getAddressLocality(): String {
    var localityValue: String = ""
    if (this.locality.isNullOrBlank()) {
        if (!this.subLocality.isNullOrBlank()) {
            localityValue = this.subLocality ?: ""
        }
    } else {
        localityValue = this.locality ?: ""
    }
    return localityValue
}

fun View.isVisible(): Boolean {
    return getVisibility() == View.VISIBLE
}

/**
 * By default the view is hidden with GONE and gives up its space; passing true uses INVISIBLE,
 * which keeps its layout slot.
 */
fun View.setHidden(invisible: Boolean = false) {
    setVisibility(if (invisible) View.INVISIBLE else View.GONE)
}

fun View.setVisible() {
    setVisibility(View.VISIBLE)
}

/**
 * The result is the first hyphen-separated group of a random UUID, which is 8 hex characters. The
 * second attempt, on the text without hyphens, runs only if the split did not give exactly 8
 * characters, and it yields the same characters.
 */
fun generateShortUuid(): String {
    val uuid = UUID.randomUUID().toString()
    var small = ""

    tryAction {
        small = uuid.split("-")[0]
    }

    if (small.isBlank() || small.length != 8) {
        tryAction {
            small = uuid.replace("-", "").substring(0, 8)
        }
    }

    return small
}

/**
 * True when the custom element's JSON has a gift key; a missing element or bad JSON gives false.
 */
fun V2TIMMessage.isGiftMessage(): Boolean {
    try {
        val obj = Gson().fromJson(String(this.getCustomElem().data), JSONObject::class.java)
        return obj.containsKey("gift")
    } catch (e: Exception) {
        return false
    }
}

/**
 * The animation plays only when the current activity is the chat, audio call or video call screen;
 * on any other screen the gift is not shown.
 */
fun Any.showGiftAnimation(gift: Gift) {
    val activity = ActivityTracker.getCurrentActivity()
    if (activity != null && (activity is ChatActivity || activity is AudioChatActivity || activity is VideoChatActivity)) {
        SdkManager.playGift(gift.url, gift.num, gift.size)
    }
}

fun Any.noOpCallback(func: Any?, tag: String = "ZEND") {
}

fun Any.noOpSecond(func: Any?, tag: String = "ZEND") {
}

fun noOpCallback3(func: Any?) {
}

fun noOpCallback4(func: Any?) {
}

fun Any.callNoOp(func: Any?) {
}

fun Any.noOpCallback2(func: Any?) {
}

/**
 * Keeps the ApiResponse wrapper after passing it through ResponseChecker. Because the mapping
 * comes after observeOnMain, the check runs on the main thread.
 */
fun <T> Observable<ApiResponse<T>>.mapHttpResultWrapped(): Observable<ApiResponse<T>> {
    @Suppress("UNCHECKED_CAST")
    return observeOnMain().map<ApiResponse<T>> { ResponseChecker<T>().apply(it) as ApiResponse<T> }
}

/**
 * Subscription and upstream work go to the io scheduler, while downstream operators and the
 * subscriber run on the Android main thread, including any operator chained after this call.
 */
fun <T> Observable<T>.observeOnMain(): Observable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * ResponseUnwrapper turns each ApiResponse into its payload, and like the wrapped variant it runs
 * on the main thread.
 */
fun <T> Observable<ApiResponse<T>>.mapHttpResult(): Observable<T> {
    return observeOnMain().map<T>(ResponseUnwrapper<T>())
}

/** The two unwrapping steps, called with the observable first. */
@JvmName("mapHttpResultOf")
fun <T> mapHttpResult(observable: Observable<ApiResponse<T>>): Observable<T> = observable.mapHttpResult()

@JvmName("mapHttpResultWrappedOf")
fun <T> mapHttpResultWrapped(observable: Observable<ApiResponse<T>>): Observable<ApiResponse<T>> = observable.mapHttpResultWrapped()

/**
 * Opens this app's details page in system settings, found by package name. If starting the
 * activity throws, a toast with manual instructions is shown instead.
 */
fun Context.openAppSettings() {
    tryAction({
        showToastMessageDefault(this, "请前往系统设置-拾心中设置相关权限")
    }) {
        val intent = Intent()
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", this.getPackageName(), null)
        intent.setData(uri)
        this.startActivity(intent)
    }
}

private fun showSettingDialogForActivity(type: Int, activity: Activity, scope: ForwardScope, deniedPermissions: List<String>) {
    // The settings dialog is only shown after the permission was already asked for once
    if (!AppPrefs.containsPermissionType(type)) {
        // The first permanent denial of a type only records it and shows nothing. Because the
        // record persists in AppPrefs, later denials of that type show the settings dialog. The
        // activity, fragment and context variants share these records.
        AppPrefs.appendPermissionType(type)
        return
    }
    val txt1 = "拾心"
    // Each type has its own message with the app name filled in; any other type uses a general
    // fallback message.
    val txt = when(type) {
        1 -> activity.getString(R.string.location_error, txt1)
        2 -> activity.getString(R.string.record_audio_error, txt1, txt1)
        3 -> activity.getString(R.string.camera_error, txt1, txt1)
        4 -> activity.getString(R.string.permission_location_camera_error, txt1, txt1, txt1)
        5 -> activity.getString(R.string.permission_location_recore_error2, txt1, txt1)
        6 -> activity.getString(R.string.permission_location_camera2, txt1, txt1)
        7 -> activity.getString(R.string.permission_location_recore_video_error, txt1, txt1)
        8 -> activity.getString(R.string.permission_location_camera_error2, txt1, txt1)
        else -> activity.getString(R.string.permission_location_all_error2, txt1, txt1)
    }

    val settingDialogFragment = SettingDialogFragment()
    settingDialogFragment.setPermissionData(txt, deniedPermissions)
    // The dialog is handed to PermissionX through the forward scope, and PermissionX then drives
    // the settings round-trip and the final request callback.
    scope.showForwardToSettingsDialog(settingDialogFragment)
}

private fun showSettingDialogForFragment(type: Int, fragment: Fragment, scope: ForwardScope, deniedPermissions: List<String>) {
    // Same first-denial rule and text table as the activity variant, with strings read through the
    // fragment.
    if (!AppPrefs.containsPermissionType(type)) {
        AppPrefs.appendPermissionType(type)
        return
    }
    val txt1 = "拾心"
    val txt = when(type) {
        1 -> fragment.getString(R.string.location_error, txt1)
        2 -> fragment.getString(R.string.record_audio_error, txt1, txt1)
        3 -> fragment.getString(R.string.camera_error, txt1, txt1)
        4 -> fragment.getString(R.string.permission_location_camera_error, txt1, txt1, txt1)
        5 -> fragment.getString(R.string.permission_location_recore_error2, txt1, txt1)
        6 -> fragment.getString(R.string.permission_location_camera2, txt1, txt1)
        7 -> fragment.getString(R.string.permission_location_recore_video_error, txt1, txt1)
        8 -> fragment.getString(R.string.permission_location_camera_error2, txt1, txt1)
        else -> fragment.getString(R.string.permission_location_all_error2, txt1, txt1)
    }

    val settingDialogFragment = SettingDialogFragment()
    settingDialogFragment.setPermissionData(txt, deniedPermissions)
    scope.showForwardToSettingsDialog(settingDialogFragment)
}

private fun showSettingDialogForContext(type: Int, context: Context, scope: ForwardScope, deniedPermissions: List<String>) {
    // Same first-denial rule and text table as the activity variant, with strings read through the
    // context.
    if (!AppPrefs.containsPermissionType(type)) {
        AppPrefs.appendPermissionType(type)
        return
    }
    val txt1 = "拾心"
    val txt = when(type) {
        1 -> context.getString(R.string.location_error, txt1)
        2 -> context.getString(R.string.record_audio_error, txt1, txt1)
        3 -> context.getString(R.string.camera_error, txt1, txt1)
        4 -> context.getString(R.string.permission_location_camera_error, txt1, txt1, txt1)
        5 -> context.getString(R.string.permission_location_recore_error2, txt1, txt1)
        6 -> context.getString(R.string.permission_location_camera2, txt1, txt1)
        7 -> context.getString(R.string.permission_location_recore_video_error, txt1, txt1)
        8 -> context.getString(R.string.permission_location_camera_error2, txt1, txt1)
        else -> context.getString(R.string.permission_location_all_error2, txt1, txt1)
    }

    val settingDialogFragment = SettingDialogFragment()
    settingDialogFragment.setPermissionData(txt, deniedPermissions)
    scope.showForwardToSettingsDialog(settingDialogFragment)
}

private fun onActivityPermissionResult(onSuccess: () -> Unit, onError: (() -> Unit)?, isPermission: Boolean, grantedList: List<String>, deniedList: List<String>) {
    // Closes the explanatory popup opened before the request, then calls onSuccess only when every
    // requested permission was granted; otherwise onError runs if given.
    PermissionPopupManager.closePopupView()
    if (isPermission) {
        onSuccess()
    } else onError?.invoke()
}

private fun onFragmentPermissionResult(onSuccess: () -> Unit, onError: (() -> Unit)?, isPermission: Boolean, grantedList: List<String>, deniedList: List<String>) {
    PermissionPopupManager.closePopupView()
    if (isPermission) {
        onSuccess()
    } else onError?.invoke()
}

private fun onContextPermissionResult(onSuccess: () -> Unit, onError: (() -> Unit)?, isPermission: Boolean, grantedList: List<String>, deniedList: List<String>) {
    PermissionPopupManager.closePopupView()
    if (isPermission) {
        onSuccess()
    } else onError?.invoke()
}

private fun showPermissionTips(code: Int, activity: Activity) {
    // Codes outside 1 to 8 open no popup, but the PermissionX request still runs afterwards.
    when(code) {
        1 -> PermissionPopupManager.showLocationPermission(activity)
        2 -> PermissionPopupManager.showMicPermission(activity)
        3 -> PermissionPopupManager.showCameraPermission(activity)
        4 -> PermissionPopupManager.showMicAndCameraPermission(activity)
        5 -> PermissionPopupManager.showMicForCallPermission(activity)
        6 -> PermissionPopupManager.showCameraForBeautySettingPermission(activity)
        7 -> PermissionPopupManager.showMicForVideoCallPermission(activity)
        8 -> PermissionPopupManager.showCameraForVideoCallPermission(activity)
    }
}

private fun showFragmentPermissionTips(code: Int, fragment: Fragment) {
    // Passes fragment.context, which is null when the fragment is not attached.
    when(code) {
        1 -> PermissionPopupManager.showLocationPermission(fragment.context)
        2 -> PermissionPopupManager.showMicPermission(fragment.context)
        3 -> PermissionPopupManager.showCameraPermission(fragment.context)
        4 -> PermissionPopupManager.showMicAndCameraPermission(fragment.context)
        5 -> PermissionPopupManager.showMicForCallPermission(fragment.context)
        6 -> PermissionPopupManager.showCameraForBeautySettingPermission(fragment.context)
        7 -> PermissionPopupManager.showMicForVideoCallPermission(fragment.context)
        8 -> PermissionPopupManager.showCameraForVideoCallPermission(fragment.context)
    }
}

private fun showPermissionTipsForContext(code: Int, context: Context) {
    when(code) {
        1 -> PermissionPopupManager.showLocationPermission(context)
        2 -> PermissionPopupManager.showMicPermission(context)
        3 -> PermissionPopupManager.showCameraPermission(context)
        4 -> PermissionPopupManager.showMicAndCameraPermission(context)
        5 -> PermissionPopupManager.showMicForCallPermission(context)
        6 -> PermissionPopupManager.showCameraForBeautySettingPermission(context)
        7 -> PermissionPopupManager.showMicForVideoCallPermission(context)
        8 -> PermissionPopupManager.showCameraForVideoCallPermission(context)
    }
}

/**
 * Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, giving 32 characters.
 * If MD5 is unavailable, the input comes back unchanged.
 */
fun String.md5(): String {
    try {
        val instance = MessageDigest.getInstance("MD5")
        val digest = instance.digest(this.toByteArray())
        val sb = StringBuffer()
        for (b in digest) {
            // Masking with 0xff turns the signed byte into 0 to 255, so -1 prints as ff; the
            // padding below makes 10 print as 0a.
            val i = b.toInt() and 0xff
            var hexString = Integer.toHexString(i)
            if (hexString.length < 2) {
                hexString = "0$hexString"
            }
            sb.append(hexString)
        }
        return sb.toString()

    } catch (e: Exception) {
        return this
    }
}

fun Int?.formatPiDanId(): String {
    // A null receiver formats as PiDan_null, because string templates print null as text.
    return "PiDan_$this"
}

fun Float.fformatNumber(decimal: Int): String {
    // Goes through the float's decimal text, so 2.345f at scale 2 rounds half up to 2.35. The
    // result always has exactly that many decimals; for example, 1f at scale 2 gives 1.00.
    return BigDecimal(this.toString()).setScale(decimal, BigDecimal.ROUND_HALF_UP).toString()
}

/**
 * Strips a leading PiDan_ if present and parses the rest. Null, empty or non-numeric text gives 0.
 * For non-null ints this reverses formatPiDanId; for example, PiDan_5 gives 5.
 */
fun String?.parsePiDanId(): Int {
    if (this != null) {
        try {
            return this.removePrefix("PiDan_").toInt()
        } catch (e: Exception) {
        }
    }
    return 0
}

fun postRefreshLayout(layout: SmartRefreshLayout?) {
    if (layout != null) {
        // Posting defers the refresh until the layout's queued work has run. With an
        // AppRefreshHeader it waits 0 ms when attached and 400 ms otherwise, then animates for 300
        // ms at drag rate 1.0. Other headers use the default autoRefresh.
        layout.post {
            tryAction {
                if (layout.refreshHeader != null && layout.refreshHeader is AppRefreshHeader) {
                    layout.autoRefresh(
                        if (layout.isAttachedToWindow) 0 else 400, 300, 1.0f, false)
                } else {
                    layout.autoRefresh()
                }
            }
        }
    }
}

/**
 * Produces a one-character string whose code is cachedFlags times 10 plus 14; for example,
 * cachedFlags 5 gives code 64.
 */
fun buildSignChar(): String = (ShixinApplication.getInstance().cachedFlags * 10 + 14).toChar().toString()

/**
 * Stores the navigation-bar height in ImageSetter for addKeyboardListener. It takes the real
 * display height, read through reflection on getRealMetrics, and subtracts the usable height and
 * the status bar. Example: real 2340, usable 2160 and status bar 80 give 100. Equal heights store
 * 0.
 */
fun Activity.adjustForNavigationBar() {
    val height =
            windowManager.defaultDisplay.height //Get the height of the window when there is a navigation bar
    noOpCallback(height)

    val defaultDisplay = windowManager.defaultDisplay
    val dm = DisplayMetrics()
    val y = try {
        val c = Class.forName("android.view.Display")
        val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
        method.invoke(defaultDisplay, dm)
        dm.heightPixels //Full screen height, including the navigation bar

    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        0
    }
    noOpCallback("有导航栏状态栏时窗口高度$y")
    if (height != y) {
        val navigationBarHeight = y - height - getStatusBarHeight(this)
        ImageSetter.setNavigationBarHeight(navigationBarHeight)
    } else {
        ImageSetter.setNavigationBarHeight(0)
    }
    noOpCallback(ImageSetter.getNavigationBarHeight())
}

/**
 * Sends one key-value pair as an analytics event under a fixed event id; any exception is
 * swallowed, so reporting does not interrupt the caller.
 */
fun Any.reportEvent(key: String, value: Any) {
    try {
        val map = HashMap<String, Any>()
        map[key] = value
        MobclickAgent.onEventObject(ShixinApplication.getInstance(), "ZEGO", map)
    } catch (e: Exception) {
    }
}

/** Runs [action]; if it throws, runs [exceptionAction] instead of propagating. */
fun tryAction(exceptionAction: () -> Unit = {}, action: () -> Unit) {
    // Only Exception is caught, so Errors still propagate. exceptionAction runs outside the try,
    // so anything it throws reaches the caller.
    try {
        action()
    } catch (e: Exception) {
        exceptionAction()
    }
}
