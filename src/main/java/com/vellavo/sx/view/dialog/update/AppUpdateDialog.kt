/*
 * Shows a centered popup that downloads an update package as soon as it opens and then installs
 * it. initPopup fills the title and description from UpdateInfo and launches a background job that
 * fetches the URL through ApiClient and hands the body to saveApk. saveApk streams it to a file,
 * posting progress to the main thread, then installs on success or shows a toast on failure,
 * dismissing either way. Dismissing cancels the job, which stops the copy loop at its next check.
 */
package com.vellavo.sx.view.dialog.update

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProgressStatusBinding
import app.util.newApkFilePath
import app.util.logDebug
import app.util.tryAction as runSafely
import app.util.toast.showToastMessage
import com.blankj.utilcode.util.AppUtils
import com.vellavo.chat.entity.UpdateInfo
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.view.dialog.BaseCenterPopup
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class AppUpdateDialog(
    context: Context,
    val version: UpdateInfo
) : BaseCenterPopup<ProgressStatusBinding>(context) {

    private var itemAction: (() -> Unit)? = null

    private var mJob: Job? = null

    private suspend fun saveApk(byte: ResponseBody) {
        val path = runCatching {
            // The file path is built from the version with dots removed, so 1.2.3 becomes 123, or
            // latest when the version is null.
            val version= version.version?.replace(".","")?:"latest"
            val path=newApkFilePath("$version")
            logDebug("apk路径：$path", "test_debug_")
            FileOutputStream(File(path)).run {
                val input = byte.byteStream()
                val data = ByteArray(4096)
                val fileSize = byte.contentLength()
                var progress: Long = 0
                // Cancellation is checked before each 4096-byte read, and the stream is still
                // flushed and closed after the loop ends.
                while (coroutineContext.isActive) {
                    val len = input.read(data)
                    if (len == -1) break
                    write(data, 0, len)
                    progress += len.toLong()
                    withContext(Dispatchers.Main) {
                        // The fraction is bytes written over the declared length, so 2048 of 8192
                        // gives 0.25, and this switches to Main once per chunk.
                        handleProgress(progress * 1.0 / fileSize)
                    }
                }
                flush()
                close()
                input.close()
            }
            return@runCatching path
        }.getOrElse {
            it.printStackTrace()
            logDebug("下载失败：${it.message}", "test_debug_")
            withContext(Dispatchers.Main) {
                handleFailure()
            }
            return
        }
        // This is reached only after the copy returns normally, and the bar is forced to full
        // before installing.
        withContext(Dispatchers.Main) {
            handleProgress(1.0)
            logDebug("下载成功：$path", "test_debug_")
            handleSuccess(path)
        }
    }

    private fun handleProgress(progress: Double) {
        logDebug("下载进度：$progress", "test_debug_")
        // The bar shows at least 5% and at most 100%
        mBinding?.progressBar?.progress = (progress.coerceAtLeast(0.05).coerceAtMost(1.0) * 100).toInt()
    }

    private fun handleFailure() {
        showToastMessage("下载失败，请尝试去应用商店更新最新版本")
        dismiss()
    }

    private fun handleSuccess(path: String) {
        // Install errors are caught by runSafely, so the dialog closes either way.
        runSafely {
            AppUtils.installApp(path)
        }
        dismiss()
    }

    fun getItemAction(): (() -> Unit)? {
        return itemAction
    }

    fun setItemAction(action: (() -> Unit)?) {
        itemAction = action
    }

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ProgressStatusBinding {
        return ProgressStatusBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initPopup() {
        mBinding?.mainTitleText?.text = "v${version.version} 更新"
        mBinding?.subtitleText?.text = version.content
        // The job is held in mJob so that onDismiss can cancel it.
        mJob = GlobalScope.launch(Dispatchers.IO) {
            val byte=runCatching {
                logDebug("开始下载：${version.url}", "test_debug_")
                ApiClient.urlApi.fetchUrl(version.url)
            }.getOrElse {
                logDebug("下载失败：${it.message}", "test_debug_")
                withContext(Dispatchers.Main) {
                    handleFailure()
                }
                return@launch
            }
            logDebug("开始保存", "test_debug_")
            saveApk(byte)
        }
    }

    override fun onDismiss() {
        mJob?.cancel()
        mJob = null
        super.onDismiss()
    }
}
