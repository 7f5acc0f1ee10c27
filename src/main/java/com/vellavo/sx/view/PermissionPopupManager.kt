/*
 * Shows permission-explanation popups built with XPopup and keeps a handle to the most recently
 * shown tips popup so it can be closed later. The plain tips methods all build the same popup: it
 * drops in from the top over 150 ms and is destroyed on dismiss. They differ only in the string
 * resource they fill in. getPermissionExplanationWithType turns a TYPE_ constant into its text for
 * both the tips popup and the action popup. Callers pair a show call with
 * dismissPermissionExplanation or closePopupView to close what they opened.
 */
package com.vellavo.sx.view

import android.content.Context
import com.vellavo.sx.view.dialog.PermissionActionPopup
import com.vellavo.sx.view.dialog.PermissionTipsPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.vellavo.sx.R

/**
 * 权限引导弹出管理类
 */
object PermissionPopupManager {

    /**
     * Holds only the popup from the last tips-style show call; each such call overwrites it
     * without dismissing the earlier popup, so only the newest one can be closed through this
     * object.
     */
    private var mShowPopupView: BasePopupView? = null

    /**
     * Type codes accepted by getPermissionExplanationWithType and showExplanationWithActionPopup;
     * any other value yields an empty explanation.
     */
    const val TYPE_LOCATION = 1                         // 【定位】
    const val TYPE_STORAGE = 2                          // 【存储】
    const val TYPE_CAMERA = 3                           // 【相机】
    const val TYPE_AUDIO = 4                            // 【麦克风】
    const val TYPE_CAMERA_AUDIO = 5                     // 【相机、麦克风】
    const val TYPE_DROPZONE = 6
    const val TYPE_NOTIFICATION = 7                     // 【通知】
    const val TYPE_CAMERA_FOR_REAL_AUTH = 8             // 【真人认证相机】
    const val TYPE_AUDIO_FOR_CALL = 9                   // 【通话麦克风】
    const val TYPE_CAMERA_AUDIO_FOR_CALL = 10           // 【通话相机、麦克风】
    const val TYPE_CAMERA_FOR_TAKE_PICTURE_TO_SEND = 11 // 【拍照并发送相机】
    const val TYPE_CAMERA_FOR_FACE_BEAUTY = 12          // 【美颜设置相机】


    /**
     * 显示权限解释弹窗
     *
     * @param context 传入的上下文
     * @param type 权限类型
     * @see dismissPermissionExplanation 要关闭弹窗，你需要调用这个方法
     */
    fun showPermissionExplanation(context: Context?, type: Int) {
        // A null context shows nothing and leaves the recorded popup unchanged.
        if (context != null) {
            // The explanation text is resolved before the popup is built, so an unknown type still
            // shows a popup, only with empty text.
            mShowPopupView = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .animationDuration(150)
                .isDestroyOnDismiss(true)
                .asCustom(PermissionTipsPopup(context, getPermissionExplanationWithType(context, type)))
            mShowPopupView?.show()
        }
    }

    /**
     * 显示带操作区域的权限解释弹窗
     *
     * @param context 传入的上下文
     * @param type 权限类型
     * @param permissions 权限列表
     * @param required 该弹窗是否是强制的
     * @param cancelable 弹窗是否可取消，默认是true
     * @param onResult 权限申请结果的回调
     * @param onAction 操作区域的点击回调
     */
    fun showExplanationWithActionPopup(
        context: Context?, type: Int, permissions: List<String>, required: Boolean,
        cancelable: Boolean = true, onResult: ((allGranted: Boolean) -> Unit)? = null, onAction: (() -> Unit)? = null
    ) {
        // This popup is never stored in mShowPopupView, so dismissPermissionExplanation and
        // closePopupView cannot close it; closing it is left to PermissionActionPopup, which
        // receives the required and cancelable flags and both callbacks.
        if (context != null) {
            XPopup.Builder(context)
                .asCustom(
                    PermissionActionPopup(
                        context,
                        getPermissionExplanationWithType(context, type),
                        permissions,
                        required,
                        cancelable,
                        onResult,
                        onAction
                    )
                ).show()
        }
    }

    /**
     * 关闭当前记录的弹窗并清空记录
     */
    fun dismissPermissionExplanation() {
        // Dismisses first and then drops the reference, so a second call does nothing and the
        // finished popup is no longer held here.
        mShowPopupView?.dismiss()
        mShowPopupView = null
    }

    /**
     * 显示相机调用时的权限引导弹窗
     *
     * @param context 传入的上下文
     */
    fun showCameraPermission(context: Context?) {
        if (context != null) {
            // Unlike the type-based text, this message comes from a fixed resource with one format
            // argument; the other show...Permission methods below follow the same pattern with
            // their own resource.
            mShowPopupView = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .animationDuration(150)
                .isDestroyOnDismiss(true).asCustom(PermissionTipsPopup(context, context.getString(R.string.no_camera_permission, "星语")))
            mShowPopupView?.show()
        }
    }

    /**
     * 显示相机美颜时的权限引导弹窗
     *
     * @param context 传入的上下文
     */
    fun showCameraForBeautySettingPermission(context: Context?) {
        if (context != null) {
            mShowPopupView = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .animationDuration(150)
                .isDestroyOnDismiss(true).asCustom(PermissionTipsPopup(context, context.getString(R.string.no_camera_for_beauty_permission, "星语")))
            mShowPopupView?.show()
        }
    }


    /**
     * 显示视频通话时的相机的权限引导弹窗
     *
     * @param context 传入的上下文
     */
    fun showCameraForVideoCallPermission(context: Context?) {
        if (context != null) {
            mShowPopupView = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .animationDuration(150)
                .isDestroyOnDismiss(true).asCustom(PermissionTipsPopup(context, context.getString(R.string.no_camera_for_video_call_permission, "星语")))

            mShowPopupView?.show()
        }
    }

    /**
     * 显示语音相机类型的权限引导弹窗
     *
     * @param context 传入的上下文
     */
    fun showMicAndCameraPermission(context: Context?) {
        if (context != null) {
            // This resource takes two format arguments, and both are filled with the same fixed
            // string.
            mShowPopupView = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .animationDuration(150)
                .isDestroyOnDismiss(true)
                .asCustom(
                    PermissionTipsPopup(
                        context,
                        context.getString(R.string.no_camera_mic_permission, "星语", "星语")
                    )
                )
            mShowPopupView?.show()
        }
    }

    /**
     * 显示语音通话时的麦克风权限引导弹窗
     *
     * @param context 传入的上下文
     */
    fun showMicForCallPermission(context: Context?) {
        if (context != null) {
            mShowPopupView = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .animationDuration(150)
                .isDestroyOnDismiss(true)
                .asCustom(PermissionTipsPopup(context, context.getString(R.string.no_mic_for_call_permission, "星语")))
            mShowPopupView?.show()
        }
    }

    /**
     * 显示视频通话时的麦克风权限引导弹窗
     *
     * @param context 传入的上下文
     */
    fun showMicForVideoCallPermission(context: Context?) {
        if (context != null) {
            mShowPopupView = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .animationDuration(150)
                .isDestroyOnDismiss(true)
                .asCustom(PermissionTipsPopup(context, context.getString(R.string.no_mic_for_videocall_permission, "星语")))
            mShowPopupView?.show()
        }
    }

    /**
     * 显示麦克风权限引导弹窗
     *
     * @param context 传入的上下文
     */
    fun showMicPermission(context: Context?) {
        if (context != null) {
            mShowPopupView = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .animationDuration(150)
                .isDestroyOnDismiss(true).asCustom(PermissionTipsPopup(context, context.getString(R.string.no_mic_permission, "星语")))
            mShowPopupView?.show()
        }
    }

    /**
     * 显示定位权限引导弹窗
     *
     * @param context 传入的上下文
     */
    fun showLocationPermission(context: Context?) {
        if (context != null) {
            // The location message is the only fixed resource here read without a format argument.
            mShowPopupView = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .animationDuration(150)
                .isDestroyOnDismiss(true).asCustom(PermissionTipsPopup(context, context.getString(R.string.no_location_permission)))
            mShowPopupView?.show()
        }
    }

    /**
     * 关闭当前弹窗
     */
    fun closePopupView() {
        // Dismisses without clearing mShowPopupView, so the reference stays set until the next
        // show call or dismissPermissionExplanation; calling this again targets the same popup.
        mShowPopupView?.dismiss()
    }

    /**
     * 根据权限类型获取解释文字
     *
     * @param type 权限类型
     *
     * @return 该类型的权限解释文字
     */
    fun getPermissionExplanationWithType(context: Context?, type: Int): String {
        // Starts empty so an unmatched type returns an empty string rather than failing.
        var explanation = ""
        when (type) {
            // With a null context each single-resource branch falls back to an empty string
            // through the elvis operator.
            TYPE_LOCATION -> explanation = context?.getString(R.string.permission_explanation_location, "星语") ?: ""
            TYPE_STORAGE -> explanation = context?.getString(R.string.permission_explanation_storage, "星语") ?: ""
            TYPE_CAMERA -> explanation = context?.getString(R.string.permission_explanation_camera, "星语") ?: ""
            TYPE_AUDIO -> explanation = context?.getString(R.string.permission_explanation_audio, "星语") ?: ""
            // Joins the audio text, a blank line and the camera text, in that order; two one-line
            // texts become three lines with an empty line in the middle.
            TYPE_CAMERA_AUDIO -> explanation =
                StringBuilder().append(context?.getString(R.string.permission_explanation_audio, "星语")).append("\n\n")
                    .append(context?.getString(R.string.permission_explanation_camera, "星语"))
                    .toString()

            TYPE_DROPZONE -> explanation = context?.getString(R.string.permission_explanation_dropzone, "星语") ?: ""
            TYPE_NOTIFICATION -> explanation = context?.getString(R.string.permission_explanation_notification, "星语") ?: ""
            TYPE_CAMERA_FOR_REAL_AUTH -> explanation =
                context?.getString(R.string.permission_explanation_camera_for_real_auth, "星语") ?: ""

            TYPE_AUDIO_FOR_CALL -> explanation = context?.getString(R.string.permission_explanation_audio_for_call, "星语") ?: ""
            TYPE_CAMERA_AUDIO_FOR_CALL -> explanation = context?.getString(R.string.permission_explanation_camera_audio_for_call, "星语") ?: ""
            TYPE_CAMERA_FOR_TAKE_PICTURE_TO_SEND -> explanation =
                context?.getString(R.string.permission_explanation_camera_for_take_picture_to_send, "星语") ?: ""

            TYPE_CAMERA_FOR_FACE_BEAUTY -> explanation = context?.getString(R.string.permission_explanation_camera_for_face_beauty, "星语") ?: ""
        }
        return explanation
    }
}
