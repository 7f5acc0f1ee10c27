/*
 * Shows the app's dialogs from a Context, each as an extension that returns without showing
 * anything when the receiver is null. Custom popup views go through XPopup.Builder directly. Text
 * confirmations fill a Remind3Item or RemindDialogItem2 and hand their callbacks to
 * showRemind3Dialog or showRemindDialog2, while larger custom dialogs go through
 * showCustomDialogView. Some dialogs read UserSession to pick their text or to decide whether to
 * appear at all. The PopupDialogs object at the end re-exposes part of these with the context as
 * an ordinary first argument.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.ImageView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.XPopup
import app.util.tryAction as tryOrElse
import app.util.showRemind3Dialog as showRemindDialogItem
import app.session.UserSession
import app.viewer.ViewerImageLoader
import com.vellavo.sx.R
import com.vellavo.chat.entity.GirlRegisterTask
import com.vellavo.chat.entity.Intimacy
import com.vellavo.chat.entity.PriceOption
import com.vellavo.chat.entity.RemindDialogItem
import com.vellavo.sx.entity.Remind3Item
import com.vellavo.chat.entity.RemindDialogItem2
import com.vellavo.chat.entity.UpdateInfo
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.view.AudioRecordView
import com.vellavo.sx.view.dialog.BindAlipayPopup
import com.vellavo.sx.view.dialog.CallIntimacyNotEnoughPopup
import com.vellavo.sx.view.dialog.CallOpenCameraTipPopup
import com.vellavo.sx.view.dialog.ChatTipPopup
import com.vellavo.sx.view.dialog.ConversationActionPopup
import com.vellavo.sx.view.dialog.GirlRegisterTaskDialog
import com.vellavo.sx.view.dialog.IdentityAliAppNonePopup
import com.vellavo.sx.view.dialog.ImageVideoViewerPopupView
import com.vellavo.sx.view.dialog.MediaChatChooseDialog
import com.vellavo.sx.view.dialog.SelectPricePopup
import com.vellavo.sx.view.dialog.TeenModePopup
import com.vellavo.sx.view.dialog.customdialog.PrivacyPolicyDialog
import com.vellavo.sx.view.dialog.customdialog.SayHiDialog
import com.vellavo.sx.view.dialog.update.AppUpdateDialog

fun Context?.showBannedNotice(isScroll: Boolean = false, action: () -> Unit) {
    if (this == null) return
    // A missing session user passes null to formatLongDate, so the content then depends on how
    // that null is formatted.
    val user = UserSession.user
    var message = "解禁时间："
    val formattedTime = formatLongDate(user?.noWordExpireTime)
    // A blank formatted time leaves the content empty rather than showing the label with nothing
    // after it; otherwise the label and the time are joined.
    message = if (formattedTime.isBlank()) "" else message + formattedTime

    val dialogInfo = Remind3Item(
        iconRes = R.drawable.icon_banned,
        title = "尊敬的用户，您的账号存在违规行为，暂时无法使用私聊功能，感谢理解",
        content = message,
        firstBtnText = "我知道了"
    )
    showRemindDialogItem(dialogInfo, { action() })
}

fun Context?.showGirlRegisterTaskDialog(task: GirlRegisterTask) {
    if (this == null) return
    // isDestroyOnDismiss(true) lets XPopup release the popup once it is dismissed, so each call
    // builds a fresh GirlRegisterTaskDialog from the given task.
    XPopup.Builder(this)
        .isDestroyOnDismiss(true)
        .asCustom(GirlRegisterTaskDialog(this, task))
        .show()
}

fun Context?.showLocationServiceTip(confirmAction: (() -> Unit)? = null, settingAction: (() -> Unit)? = null, cancelAction: (() -> Unit)? = null) {
    if (this == null) return
    // The three lambdas are passed in order. The first forwards to confirmAction, the second opens
    // the location source settings, and the third forwards to cancelAction. Each optional action
    // is skipped when null.
    showRemindDialog2(RemindDialogItem2(
        title = "请先在系统设置中打开定位服务(GPS)",
        noStr = resources.getString(R.string.cancel),
        yesStr = resources.getString(R.string.yes)
    ), {
        confirmAction?.invoke()
    }, {
        // Starting the settings screen is guarded, so a failure to open it still reaches
        // settingAction below.
        tryOrElse {
            val keyIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(keyIntent)
        }
        settingAction?.invoke()
    }, {
        cancelAction?.invoke()
    })
}

fun Context?.showIdentityAliAppNonePopup(dCallback: () -> Unit) {
    if (this == null) return
    XPopup.Builder(this).asCustom(IdentityAliAppNonePopup(this, dCallback)).show()
}

fun Context?.showImageVideoViewer(srcView: ImageView, position: Int, photoList: List<Any>, srcViewUpdateListener: OnSrcViewUpdateListener) {
    if (this == null) return
    // ViewerImageLoader is supplied as the imageLoader; every other argument is forwarded
    // unchanged.
    XPopup.Builder(this)
        .asCustom(ImageVideoViewerPopupView(this, srcView, position, photoList, srcViewUpdateListener = srcViewUpdateListener, imageLoader = ViewerImageLoader))
        .show()
}

fun Context?.showCallIntimacyNotEnough(requiredIntimacy: Int?, action: (() -> Unit)? = null) {
    if (this == null) return
    XPopup.Builder(this)
        .asCustom(CallIntimacyNotEnoughPopup(this, requiredIntimacy, action))
        .show()
}

fun Context?.showCameraFallbackDialog(confirmAction: () -> Unit) {
    if (this == null) return
    // Only the second of the three callbacks is set; the first and third get null, so those
    // choices carry no action of their own.
    showRemindDialog2(
        RemindDialogItem2(
            title = "提示",
            tipTop = "您的设备不支持照片选择器，是否要通过相机拍摄所需的照片/视频",
            noStr = "取消",
            yesStr = "确定"
        ),
        null,
        { confirmAction() },
        null
    )
}

fun Context?.showAudioRecordView(callback: (String, Int) -> Unit) {
    if (this == null) return
    // AudioRecordView shows itself instead of going through XPopup.Builder, and it hands its
    // String and Int result to callback.
    AudioRecordView(this, callback).show()
}

fun Context?.showSayHiDialog(list: List<UserInfo>, action: (String) -> Unit) {
    if (this == null) return
    showCustomDialogView(
        SayHiDialog(this, if (list.size > 6) list.subList(0, 6) else list) { ids ->
            action(ids)
        }
    )
}

fun Context?.showMediaChatChoose(
    targetUser: UserInfo,
    userIntimacy: Intimacy
) {
    if (this == null) return
    XPopup.Builder(this).asCustom(MediaChatChooseDialog(this, targetUser, userIntimacy)).show()
}

fun Context?.showTeenModePopup() {
    if (this == null) return
    showCustomDialogView(
        TeenModePopup(this)
    )
}

fun Context?.showSelectPriceStandard(price: Int?, showLimit: List<PriceOption>?, onConfirm: (PriceOption) -> Unit) {
    if (this == null) return
    // The three price selectors differ only in the type constant: this one passes TYPE_TEXT,
    // showSelectPriceFixed passes TYPE_VIDEO and showSelectPriceOptional passes TYPE_AUDIO. A null
    // price or showLimit is forwarded as is.
    XPopup.Builder(this).asCustom(
        SelectPricePopup(
            this,
            SelectPricePopup.TYPE_TEXT,
            price,
            showLimit,
            onConfirm
        )
    ).show()
}

fun Context?.showSelectPriceFixed(price: Int?, showLimit: List<PriceOption>?, onConfirm: (PriceOption) -> Unit) {
    if (this == null) return
    XPopup.Builder(this).asCustom(
        SelectPricePopup(
            this,
            SelectPricePopup.TYPE_VIDEO,
            price,
            showLimit,
            onConfirm
        )
    ).show()
}

fun Context?.showSelectPriceOptional(price: Int?, showLimit: List<PriceOption>?, onConfirm: (PriceOption) -> Unit) {
    if (this == null) return
    XPopup.Builder(this).asCustom(
        SelectPricePopup(
            this,
            SelectPricePopup.TYPE_AUDIO,
            price,
            showLimit,
            onConfirm
        )
    ).show()
}

fun Context?.showBindAlipayPopup(oldAliAccount: String?, oldAliName: String?, onBindSuccess: (String, String) -> Unit) {
    if (this == null) return
    XPopup.Builder(this)
        .asCustom(BindAlipayPopup(this, oldAliAccount, oldAliName, onBindSuccess))
        .show()
}

fun Context?.showCameraOpenTip(callback: (Boolean) -> Unit) {
    if (this == null) return
    XPopup.Builder(this).asCustom(CallOpenCameraTipPopup(this, callback)).show()
}

fun Context?.showCancelLikeConfirm(action: () -> Unit) {
    if (this == null) return
    // Only action is passed, as the first callback, and the remaining callbacks fall back to
    // showRemindDialog2's defaults.
    showRemindDialog2(
        RemindDialogItem2(
            title = "确认取消喜欢？",
            noStr = "确认",
            yesStr = "取消"
        ),
        action
    )
}

fun Context?.showChatTip() {
    // The session check runs before the null check, so a user who is not both female and verified
    // never sees the tip, whatever the context.
    if (!UserSession.isFemale() || !UserSession.isVerified()) return
    this?.let {
        // Back presses and outside touches are both disabled, so XPopup closes the tip on neither.
        XPopup.Builder(it).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
            ChatTipPopup(it)
        ).show()
    }
}

fun Context?.showClearUnreadConfirm(confirmAction: () -> Unit) {
    if (this == null) return
    showRemindDialog2(
        RemindDialogItem2(
            title = "是否清除全部未读提醒？",
            tipTop = "消息的未读红点会被清除，但不会删除你的聊天记录",
            noStr = "取消",
            yesStr = "确定"
        ),
        null,
        { confirmAction() },
        null
    )
}

/**
 * Unlike most helpers here the receiver is non-null, so the caller must already hold a Context.
 */
fun Context.showWarmTip(
    confirmAction: () -> Unit,
    cancelAction: () -> Unit
) {
    // selfSex takes the opposite of the session's own value: a female session gets 男 and any other
    // session gets 女. It is passed as the second format argument after the sex label.
    val selfSex = if (UserSession.isFemale()) "男" else "女"
    val content = resources.getString(
        R.string.yours_profile_amend_tips,
        resources.getString(R.string.sex),
        selfSex
    )
    val confirmText = resources.getString(R.string.yes)
    val cancelText = resources.getString(R.string.cancel)
    // noStr receives the yes text and yesStr the cancel text. cancelAction fills both the second
    // and third callbacks, so those two choices run the same code.
    showRemindDialog2(
        RemindDialogItem2(
            title = "温馨提示",
            tipTop = content,
            noStr = confirmText,
            yesStr = cancelText
        ),
        confirmAction,
        cancelAction,
        cancelAction
    )
}

fun Context?.showUnbindAlipayConfirm(confirmAction: () -> Unit) {
    if (this == null) return
    // Same pattern as showCameraFallbackDialog: only the second callback carries confirmAction.
    showRemindDialog2(
        RemindDialogItem2(
            title = "是否放弃绑定支付宝账号？",
            noStr = resources.getString(R.string.cancel),
            yesStr = resources.getString(R.string.yes)
        ),
        null,
        confirmAction,
        null
    )
}

fun Context?.showUnbindBankConfirm(confirmAction: () -> Unit) {
    if (this == null) return
    // Only the second callback carries confirmAction; the first and third are null.
    showRemindDialog2(
        RemindDialogItem2(
            title = "是否放弃绑定银行卡？",
            noStr = resources.getString(R.string.cancel),
            yesStr = resources.getString(R.string.yes)
        ),
        null,
        confirmAction,
        null
    )
}

fun Context?.showConversationActions() {
    if (this == null) return
    XPopup.Builder(this).asCustom(
        ConversationActionPopup(this)
    ).show()
}

fun Context?.showAppUpdateDialog(version: UpdateInfo) {
    if (this == null) return
    // Outside touches and back presses are both disabled, so XPopup dismisses the update dialog on
    // neither.
    val popupInfo = XPopup.Builder(this)
        .dismissOnTouchOutside(false)
        .dismissOnBackPressed(false)
    popupInfo.asCustom(AppUpdateDialog(this, version)).show()
}

fun Context?.showDeleteAllMessagesConfirm(confirmAction: () -> Unit) {
    if (this == null) return
    // The 100-message limit in the text is not enforced by this function, which only forwards
    // confirmAction as the second callback.
    showRemindDialog2(
        RemindDialogItem2(
            title = "是否删除全部消息？",
            tipTop = "每次最多删除100条消息，消息删除后无法恢复，请谨慎操作",
            noStr = "取消",
            yesStr = "确定"
        ),
        null,
        { confirmAction() },
        null
    )
}

/**
 * The receiver is non-null. Unlike showWarmTip, noStr gets the cancel text and yesStr gets the yes
 * text.
 */
fun Context.showDeleteFlirtMessagesConfirm(confirmAction: () -> Unit) {
    val content = "删除搭讪消息，可能降低回复率\n确认删除？"
    val confirmText = resources.getString(R.string.yes)
    val cancelText = resources.getString(R.string.cancel)
    showRemindDialog2(
        RemindDialogItem2(
            title = "提示",
            tipTop = content,
            noStr = cancelText,
            yesStr = confirmText
        ),
        null,
        confirmAction,
        null
    )
}

fun Context?.showPrivacyPolicyDialog(action: (Int) -> Unit) {
    if (this == null) return
    // false is passed as the second argument, where the other showCustomDialogView calls here
    // leave that parameter at its default.
    showCustomDialogView(
        PrivacyPolicyDialog(this, action),
        false
    )
}

/** The dialogs above, called on the object with the context first. */
object PopupDialogs {
    /**
     * Each member forwards its arguments unchanged, with context becoming the receiver, so a null
     * context is handled by the extension it calls. Dialogs left out here, such as showWarmTip,
     * are reachable only as extensions.
     */
    fun showBannedNotice(context: Context?, isScroll: Boolean = false, action: () -> Unit) = context.showBannedNotice(isScroll, action)
    fun showLocationServiceTip(context: Context?, confirmAction: (() -> Unit)? = null, settingAction: (() -> Unit)? = null, cancelAction: (() -> Unit)? = null) =
        context.showLocationServiceTip(confirmAction, settingAction, cancelAction)
    fun showImageVideoViewer(context: Context?, srcView: ImageView, position: Int, photoList: List<Any>, srcViewUpdateListener: OnSrcViewUpdateListener) =
        context.showImageVideoViewer(srcView, position, photoList, srcViewUpdateListener)
    fun showCameraFallbackDialog(context: Context?, confirmAction: () -> Unit) = context.showCameraFallbackDialog(confirmAction)
    fun showAudioRecordView(context: Context?, callback: (String, Int) -> Unit) = context.showAudioRecordView(callback)
    fun showSayHiDialog(context: Context?, list: List<UserInfo>, action: (String) -> Unit) = context.showSayHiDialog(list, action)
    fun showSelectPriceStandard(context: Context?, price: Int?, showLimit: List<PriceOption>?, onConfirm: (PriceOption) -> Unit) = context.showSelectPriceStandard(price, showLimit, onConfirm)
    fun showSelectPriceFixed(context: Context?, price: Int?, showLimit: List<PriceOption>?, onConfirm: (PriceOption) -> Unit) = context.showSelectPriceFixed(price, showLimit, onConfirm)
    fun showSelectPriceOptional(context: Context?, price: Int?, showLimit: List<PriceOption>?, onConfirm: (PriceOption) -> Unit) = context.showSelectPriceOptional(price, showLimit, onConfirm)
    fun showBindAlipayPopup(context: Context?, oldAliAccount: String?, oldAliName: String?, onBindSuccess: (String, String) -> Unit) = context.showBindAlipayPopup(oldAliAccount, oldAliName, onBindSuccess)
    fun showChatTip(context: Context?) = context.showChatTip()
    fun showUnbindAlipayConfirm(context: Context?, confirmAction: () -> Unit) = context.showUnbindAlipayConfirm(confirmAction)
    fun showConversationActions(context: Context?) = context.showConversationActions()
    fun showPrivacyPolicyDialog(context: Context?, action: (Int) -> Unit) = context.showPrivacyPolicyDialog(action)
}
