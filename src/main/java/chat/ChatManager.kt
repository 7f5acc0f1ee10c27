/*
 * Wraps the V2TIM chat SDK in one singleton. init starts the UI kit and the SDK, registers the
 * connection, message and conversation listeners, and loads the custom face groups. The other
 * methods forward blacklist, unread, delete and pin requests to the SDK managers through small
 * callback classes that log errors and then toast, post an event or call the caller back. Image
 * and video messages are built from a URI resolved against an im_images or im_videos cache folder,
 * and the result arrives through a callback.
 */
package chat

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.im.listener.ConversationChangeListener
import app.im.listener.ImMessageListener
import app.im.listener.SdkConnectionListener
import app.util.ImageCompressor
import app.util.getCachedUriPath
import app.util.logDebug
import app.util.noOpCallback
import java.lang.Long.parseLong as parseDuration
import app.util.tryAction as runSafely
import app.util.saveBitmapAsJpeg
import app.util.toast.showToastMessage
import com.vellavo.sx.ShixinApplication
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.component.face.FaceManager
import event.NameHolder
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.util.Random
import com.blankj.utilcode.util.ThreadUtils
import android.widget.Toast

object ChatManager {
	/**
	 * On success the blocked user's conversation is deleted before the caller's success callback
	 * runs, and that delete's failures are only logged. On error the caller is told first and the
	 * error is logged after.
	 */
	private class AddBlackListCallback(
		private val userId: String?,
		private val successCallback: (() -> Unit)?,
		private val errorCallback: (() -> Unit)?
	) : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
		override fun onSuccess(results: List<V2TIMFriendOperationResult>?) {
			deleteConversationSilently(userId)
			if (successCallback != null) {
				successCallback.invoke()
			}
		}

		override fun onError(code: Int, message: String?) {
			if (errorCallback != null) {
				errorCallback.invoke()
			}
			logDebug(this, "ADD BLACK ERROR:" + code + ", " + message)
		}
	}

	/**
	 * Logs the failure with its conversation ID, then hands the SDK's code and message to the
	 * caller as received.
	 */
	private class CleanUnreadCallback(
		private val successCallback: () -> Unit,
		private val conversationId: String,
		private val errorCallback: (Int, String?) -> Unit
	) : V2TIMCallback {
		override fun onError(code: Int, message: String?) {
			logDebug(this, "CLEAN UNREAD ERROR[" + conversationId + "]:" + code + ", " + message)
			errorCallback.invoke(code, message)
		}

		override fun onSuccess() {
			successCallback.invoke()
		}
	}

	/**
	 * A successful delete posts a NameHolder carrying the conversation ID on the default EventBus.
	 * A failure is always logged and is shown as a toast only when showToast is set.
	 */
	private class DeleteConversationCallback(private val conversationId: String?, private val showToast: Boolean) :
		V2TIMCallback {
		override fun onSuccess() {
			EventBus.getDefault().post(NameHolder(conversationId))
		}

		override fun onError(code: Int, message: String?) {
			logDebug(this, "DELETE SINGLE CONVERSATION ERROR:" + code + ", " + message)
			if (showToast) {
				showToastMessage(this, "删除会话失败[" + code + "][" + message + "]")
			}
		}
	}

	private class PinConversationCallback(private val pinned: Boolean) : V2TIMCallback {
		override fun onError(code: Int, message: String?) {
			logDebug(this, "PIN ERROR[" + pinned + "]: " + code + ", " + message)
			// Code 51012 on a pin request gets its own long toast saying the pin limit is reached
			// and returns early. Every other error shows a generic retry toast with the code and
			// message.
			if (code == 51012 && pinned) {
				showToastMessage(this, "置顶失败，置顶数量已达上限", Toast.LENGTH_LONG)
				return
			}
			showToastMessage(
				this,
				"" + (if (pinned) "" else "") + "失败，请稍后重试[" + code + "][" + message + ']',
				Toast.LENGTH_LONG
			)
		}

		override fun onSuccess() {
		}
	}

	// 后台取视频首帧作为封面并生成视频消息
	private class VideoMessageTask(
		private val uri: Uri?,
		private val callback: (V2TIMMessage?) -> Unit
	) : ThreadUtils.SimpleTask<V2TIMMessage?>() {
		@Throws(IOException::class)
		override fun doInBackground(): V2TIMMessage? {
			val mediaMetadataRetriever = MediaMetadataRetriever()
			// Each step that yields nothing ends the task with null: no extractable frame, a
			// failed JPEG write or a blank path. Any exception, such as parseDuration on a missing
			// duration, is caught and also gives null.
			return try {
				val cachedUriPath = getCachedUriPath(this.uri, getVideoDir())
				mediaMetadataRetriever.setDataSource(cachedUriPath)
				val extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
				val frameAtTime = mediaMetadataRetriever.getFrameAtTime()
					?: return null
				// The cover name joins nanoTime with a random number, so covers made in quick
				// succession get different paths.
				val str = getVideoDir().getAbsolutePath() + File.separator + System.nanoTime() + "_" + Math.abs(
					Random().nextInt()
				) + ".jpg"
				if (!saveBitmapAsJpeg(str, frameAtTime)) {
					return null
				}
				val longValue = parseDuration(extractMetadata)
				if (str.isBlank() || cachedUriPath.isBlank()) {
					return null
				}
				// The duration metadata is in milliseconds and is rounded to whole seconds: 61499
				// ms gives 61.499 and rounds to 61, while 2500 ms rounds to 3.
				V2TIMManager.getMessageManager()
					.createVideoMessage(cachedUriPath, "", Math.round(longValue * 1.0f / 1000), str)
			} catch (exc: Exception) {
				null
			} finally {
				// Runs on every path, including the early null returns, so the retriever is always
				// released.
				mediaMetadataRetriever.release()
			}
		}

		/**
		 * Only a non-null message reaches the caller, and onFail does nothing, so the callback is
		 * not called when creation fails.
		 */
		override fun onSuccess(result: V2TIMMessage?) {
			if (result != null) {
				this.callback.invoke(result)
			}
		}

		override fun onFail(throwable: Throwable) {
		}
	}

	/**
	 * message stays null unless fillImageMessage completes inside runSafely, and the callback
	 * receives whatever it holds afterwards.
	 */
	private fun buildImageMessage(callback: (V2TIMMessage?) -> Unit, compressedList: List<Uri?>) {
		var message: V2TIMMessage? = null
		runSafely {
			message = fillImageMessage(compressedList)
		}
		callback.invoke(message)
	}

	/**
	 * Only the first compressed URI is used. An empty list makes first() throw, and a null entry
	 * fails the cast.
	 */
	private fun fillImageMessage(compressedList: List<Uri?>): V2TIMMessage {
		return V2TIMManager.getMessageManager()
			.createImageMessage(getCachedUriPath(compressedList.first() as Uri, getImageDir()))
	}

	fun addToBlackList(userId: String?, successCallback: (() -> Unit)?, errorCallback: (() -> Unit)?) {
		V2TIMManager.getFriendshipManager().addToBlackList(
			listOf(userId),
			AddBlackListCallback(userId, successCallback, errorCallback)
		)
	}

	fun cleanAllUnread(onSuccess: () -> Unit, onError: (Int, String?) -> Unit) {
		cleanUnreadCount("", onSuccess, onError)
	}

	fun cleanUnreadCount(conversationId: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit) {
		V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
			conversationId,
			0,
			0,
			CleanUnreadCallback(onSuccess, conversationId, onError)
		)
	}

	/**
	 * Null or blank IDs are skipped, and both outcomes of the SDK call are ignored.
	 */
	fun cleanUnreadMessages(conversationId: String?) {
		if (conversationId != null && !conversationId.isBlank()) {
			cleanUnreadCount(
				"" + conversationId,
				{ },
				{ _, _ -> })
		}
	}

	fun createImageMessage(uri: Uri?, callback: (V2TIMMessage?) -> Unit) {
		// A null URI is answered at once with null and skips compression.
		if (uri == null) {
			callback.invoke(null)
		} else {
			ImageCompressor.compressAll(listOf(uri)) { compressedList ->
				buildImageMessage(callback, compressedList)
			}
		}
	}

	fun createVideoMessage(uri: Uri?, callback: (V2TIMMessage?) -> Unit) {
		ThreadUtils.executeByIo(VideoMessageTask(uri, callback))
	}

	fun deleteConversation(conversationId: String?, showToast: Boolean = false) {
		noOpCallback("" + conversationId)
		V2TIMManager.getConversationManager().deleteConversation(
			conversationId,
			DeleteConversationCallback(conversationId, showToast)
		)
	}

	/**
	 * Deletes with showToast left false, so a failure is only logged. The string concatenation
	 * turns a null ID into the text null.
	 */
	fun deleteConversationSilently(conversationId: String?) {
		deleteConversation("" + conversationId)
	}

	/**
	 * Prefers external cache storage and falls back to internal cache when it is unavailable,
	 * creating the im_images folder on first use. getVideoDir follows the same rule for im_videos.
	 */
	private fun getImageDir(): File {
		var externalCacheDir = ShixinApplication.Companion.getInstance().getExternalCacheDir()
		if (externalCacheDir == null) {
			externalCacheDir = ShixinApplication.Companion.getInstance().getCacheDir()
		}
		val file = File(externalCacheDir, "im_images")
		if (!file.exists()) {
			file.mkdirs()
		}
		return file
	}

	private fun getVideoDir(): File {
		var externalCacheDir = ShixinApplication.Companion.getInstance().getExternalCacheDir()
		if (externalCacheDir == null) {
			externalCacheDir = ShixinApplication.Companion.getInstance().getCacheDir()
		}
		val file = File(externalCacheDir, "im_videos")
		if (!file.exists()) {
			file.mkdirs()
		}
		return file
	}

	/**
	 * The connection listener is added before initSDK, so it is already in place while the SDK
	 * starts. The message and conversation listeners come after, and the face groups are loaded
	 * last.
	 */
	fun init(context: Context, sdkAppId: Int) {
		TUIKit.init(context)
		val v2TIMSDKConfig = V2TIMSDKConfig()
		v2TIMSDKConfig.setLogLevel(3)
		V2TIMManager.getInstance().addIMSDKListener(SdkConnectionListener())
		V2TIMManager.getInstance().initSDK(context, sdkAppId, v2TIMSDKConfig)
		V2TIMManager.getMessageManager().addAdvancedMsgListener(ImMessageListener())
		V2TIMManager.getConversationManager().addConversationListener(ConversationChangeListener())
		FaceManager.loadFaceFiles(FaceConfigBuilder.buildConfig())
	}

	fun pinConversation(conversationId: String?, pinned: Boolean) {
		V2TIMManager.getConversationManager()
			.pinConversation(conversationId, pinned, PinConversationCallback(pinned))
	}

	fun release() {
	}
}
