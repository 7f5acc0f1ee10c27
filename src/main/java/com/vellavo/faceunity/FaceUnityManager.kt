/*
 * Singleton that joins a camera renderer to beauty processing and custom video capture.
 * newCameraRender builds the renderer with the shared camera config and mOnGlRendererListener.
 * That listener configures the AI kit when a surface is created, switches face handling before
 * each frame, and after each frame sends the NV21 output through a reused direct buffer.
 * Separately, updatePushBlack starts or cancels a coroutine on this MainScope-backed scope that
 * keeps sending a prebuilt black RGB24 image.
 */
package com.vellavo.faceunity

import kotlinx.coroutines.Dispatchers
import app.audio.chat.CallManager
import app.render.RenderListener
import app.util.noOpSecond
import app.util.tryAction as runSafely
import android.graphics.Color
import android.opengl.GLSurfaceView
import android.os.SystemClock
import com.vellavo.faceunity.data.FaceBeautyDataFactory
import com.vellavo.sx.ShixinApplication
import com.vellavo.thirdparty.zego.ZEGOEngineManager
import entity.CameraConfig
import entity.FrameData
import renderdata.RenderRequest as FrameInput
import faceunity.entity.TextureBundle
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat
import im.zego.zegoexpress.entity.ZegoVideoFrameParam
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import aitype.AiTypeValue
import constants.CameraFacing
import renderer.CameraRender
import renderkit.AiKit
import renderkit.RenderManager as RenderKit
import com.vellavo.faceunity.utils.FuDeviceUtils

object FaceUnityManager : CoroutineScope by MainScope() {

    private val mFaceBeautyListener =
        object : FaceBeautyDataFactory.FaceBeautyListener {
            override fun onFaceBeautyEnable(enable: Boolean) {
            }

            override fun onFilterSelected(index: Int) {
            }
        }

    val mFaceBeautyDataFactory = FaceBeautyDataFactory(mFaceBeautyListener)

    /**
     * Null until newCameraRender runs, so checkSpecialDevice and the renderer call in switchCamera
     * do nothing before that.
     */
    private var mCameraRenderer: CameraRender? = null
    private var mFUAIKit: AiKit = AiKit.instance

    /**
     * Passed to the renderer by newCameraRender; a replacement made by resetCameraConfig is used
     * by the next newCameraRender call.
     */
    private var cameraConfig: CameraConfig = CameraConfig()

    /**
     * Black frame read by the push loop; initImageByteBuffer builds it at most once.
     */
    internal var mImageByteBuffer: ByteBuffer? = null

    /**
     * Staging buffer for rendered frames; onRenderAfter grows it when needed and keeps it between
     * frames.
     */
    private var byteBuffer: ByteBuffer? = null

    /**
     * Non-null while the black screen loop runs; updatePushBlack checks it so that it does not
     * start a second loop.
     */
    private var mPushBlackScreenJob: Job? = null

    /**
     * Returns a one-character string whose char code is the cached flags value times 7 plus 3; for
     * example, 10 gives code 73.
     */
    fun saltC17(): String {
        val t = ShixinApplication.instance.cachedFlags
        return (t.times(7).plus(3)).toChar().toString()
    }

    private fun checkSpecialDevice() {

        // Only for this device name, the renderer gets a fixed 4x4 transform matrix, applied right
        // after it is created.
        if (DemoConfig.DEVICE_NAME == "Nexus 6P") {
            mCameraRenderer?.setTransformMatrix(
                floatArrayOf(
                    0f,
                    1f,
                    0f,
                    0f,
                    -1f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    1f,
                    0f,
                    1f,
                    0f,
                    0f,
                    1f
                )
            )
        }
    }

    private fun cheekFaceNum() {
        // Face 0 at confidence 0.95 or above puts the handler in mode 3 and enables it; below
        // that, mode 2 and disabled. For example, 0.96 selects mode 3 and 0.94 selects mode 2.
        if (AiKit.instance.getFaceConfidence(0) >= 0.95) {
            (RenderKit.instance)?.run {
                // Both branches return early when there is no handler or it is already in the
                // target mode, so the fields are written only when the mode changes.
                if (handler == null) {
                    return
                }
                if (handler?.mode == 3) {
                    return
                }
                this.handler?.mode = 3
                this.handler?.enabled = true
            }
        } else {
            (RenderKit.instance)?.run {
                if (handler == null) {
                    return
                }
                if (this.handler?.mode == 2) {
                    return
                }
                this.handler?.mode = 2
                this.handler?.enabled = false
            }
        }
    }

    private fun configureFURenderKit() {
        // The AI kit is disabled first, then the detection interval is set by device level;
        // unknown is treated like low, and the binary literal equals 63.
        mFUAIKit.setEnabled(false)
        when (DemoConfig.DEVICE_LEVEL) {
            FuDeviceUtils.DEVICE_LEVEL_HIGH -> {
                mFUAIKit.detectInterval = 0
            }
            FuDeviceUtils.DEVICE_LEVEL_UPPER_MID -> {
                mFUAIKit.detectInterval = 2
            }
            FuDeviceUtils.DEVICE_LEVEL_MID -> {
                mFUAIKit.detectInterval = 30
            }
            FuDeviceUtils.DEVICE_LEVEL_LOW, FuDeviceUtils.DEVICE_LEVEL_UNKNOWN -> {
                mFUAIKit.detectInterval = 0b00111111
            }
            else -> {
            }
        }

        mFUAIKit.loadProcessor(
            DemoConfig.BUNDLE_AI_FACE, AiTypeValue.FUAITYPE_FACEPROCESSOR
        )
        // Levels below mid get one thread and the rest get two; high precision is turned on for
        // every level above low.
        mFUAIKit.setThreadCount(if (DemoConfig.DEVICE_LEVEL < FuDeviceUtils.DEVICE_LEVEL_MID) 1 else 2)
        if (DemoConfig.DEVICE_LEVEL > FuDeviceUtils.DEVICE_LEVEL_LOW) {
            mFUAIKit.setHighPrecision(true)
        }
        mFaceBeautyDataFactory.bindCurrentRenderer()
    }

    private fun initImageByteBuffer() {
        if (mImageByteBuffer != null) {
            return
        }
        mImageByteBuffer = getInputImage()
    }

    fun cancelPushBlackScreenJob() {
        // Cancelling stops the loop at its next delay, and clearing the field lets updatePushBlack
        // start a new loop later.
        mPushBlackScreenJob?.cancel()
        mPushBlackScreenJob = null

    }

    val cameraRender
        get() = mCameraRenderer

    /**
     * 生成一张纯黑的 RGB24 图像
     */
    fun getInputImage(): ByteBuffer {
        // 691200 bytes is 640 times 360 pixels times 3 bytes. The loops write exactly that many,
        // which leaves the position at the end and the limit at capacity.
        val imageBytebuffer =
            ByteBuffer.allocateDirect(691200).order(ByteOrder.nativeOrder())

        val red = Color.red(Color.BLACK).toByte()
        val green = Color.green(Color.BLACK).toByte()
        val blue = Color.blue(Color.BLACK).toByte()

        for (x in 0 until 640) {
            for (y in 0 until 360) {
                imageBytebuffer.put(red)
                imageBytebuffer.put(green)
                imageBytebuffer.put(blue)
            }
        }
        return imageBytebuffer
    }

    fun newCameraRender(view: GLSurfaceView): CameraRender {

        // Each call replaces the stored renderer, which must be assigned before checkSpecialDevice
        // reads it.
        mCameraRenderer = CameraRender(
            view,
            cameraConfig,
            mOnGlRendererListener
        )
        checkSpecialDevice()
        runSafely {
            initImageByteBuffer()
        }
        return mCameraRenderer!!
    }

    fun resetCameraConfig() {
        cameraConfig = CameraConfig()
    }

    val mOnGlRendererListener = object : RenderListener {
        override fun onSurfaceChanged(p0: Int, p1: Int) {
        }

        override fun onSurfaceCreated() {
            configureFURenderKit()

        }

        override fun onRenderBefore(p0: FrameInput?) {
            // Beauty is enabled on every frame that carries a beauty setting; face-mode switching
            // runs only above the low device level.
            p0?.faceBeauty?.run {
                isEnabled = true
            }
            if (DemoConfig.DEVICE_LEVEL > FuDeviceUtils.DEVICE_LEVEL_LOW) {
                cheekFaceNum()
            }
        }

        override fun onRenderAfter(outputData: TextureBundle, frameData: FrameData) {

            // Frames are sent only while capture is on. The NV21 planes, luma and interleaved
            // chroma, both use a stride equal to the width.
            if (!ZEGOEngineManager.isCapture) {
                return
            }
            runSafely {
                (outputData.buffer)?.run {
                    buffer?.let { bytes ->
                        val param = ZegoVideoFrameParam()
                        param.width = this@run.width
                        param.height = this@run.height
                        param.strides[0] = this@run.width
                        param.strides[1] = this@run.width
                        param.format = ZegoVideoFrameFormat.NV21
                        // 视频帧正方向旋转角度，各角度定义请参考 ZegoVideoRotation 枚举类型
                        param.rotation = 180
                        val start = SystemClock.elapsedRealtime()

                        // The direct buffer is reused for later frames while they fit in it.
                        if (byteBuffer == null || byteBuffer!!.capacity() < bytes.size) {
                            // For example, a 720 by 1280 NV21 frame is 1,382,400 bytes; a buffer
                            // of that size is reused for any later frame of that size or smaller.
                            byteBuffer = ByteBuffer.allocateDirect(bytes.size)
                        }
                        byteBuffer?.apply {
                            clear()
                            put(bytes)
                        }
                        byteBuffer?.apply {
                            // Flip sets the limit to the bytes just written and the position to 0,
                            // so the length passed below equals the frame size.
                            flip()
                        }
                        ZEGOEngineManager.getZEGOEngine().sendCustomVideoCaptureRawData(
                            byteBuffer,
                            byteBuffer!!.limit(),
                            param,
                            start
                        )
                    }
                }
            }
        }

        override fun onSurfaceDestroy() {
            RenderKit.instance.release()
        }

        override fun onDrawFrameAfter() {
        }
    }

    fun switchCamera() {
        // The config facing is toggled to match the renderer switch; any facing other than front
        // becomes front.
        mCameraRenderer?.switchCamera()
        val facing =
            if (cameraConfig.facing == CameraFacing.CAMERA_FRONT) {
                CameraFacing.CAMERA_BACK
            } else {
                CameraFacing.CAMERA_FRONT
            }
        cameraConfig.facing = facing
    }

    fun updatePushBlack() {
        val animi = CallManager.instance
        if (!animi.isVideoCall()) {
            noOpSecond("不是视频通话，不需要检测是否推黑屏")
            cancelPushBlackScreenJob()
            return
        }
        val noisyReceiver = animi.cameraState.isCameraOpen()
        val e = animi.cameraState.isBlackScreenPushEnabled()
        if (noisyReceiver && e) {
            noOpSecond("尝试开启推黑屏流")
            // A loop that is already running is left alone, so repeated calls do not start a
            // second sender.
            if (mPushBlackScreenJob != null) {
                return
            }
            noOpSecond("开始推黑屏流")
            mPushBlackScreenJob = this.launch(Dispatchers.IO) {

                // The loop sends about every 100 ms on the IO dispatcher until cancelled; if the
                // black image was never built, it only waits.
                delay(100)
                while (true) {
                    mImageByteBuffer?.apply {
                        ZegoVideoFrameParam().let {
                            // The black image is 360 by 640 pixels of 3 bytes each.
                            it.width = 360
                            it.height = 640
                            // Stride 0 is 360 times 3, which is 1080 bytes per RGB24 row.
                            it.strides[0] = 360 * 3
                            it.strides[1] = 360
                            it.format = ZegoVideoFrameFormat.RGB24
                            it.rotation = 0
                            val start = SystemClock.elapsedRealtime()
                            ZEGOEngineManager.getZEGOEngine().sendCustomVideoCaptureRawData(
                                this,
                                this.limit(),
                                it,
                                start
                            )
                        }
                    }
                    delay(100)
                }
            }
        } else {
            // The camera being closed or black pushing being disabled cancels the loop.
            noOpSecond("如果我的摄像头不是关闭状态，或者虽然是关闭状态，但是不需要推送黑屏图片，那么取消job")
            cancelPushBlackScreenJob()
        }
    }

}
