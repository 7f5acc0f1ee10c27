/*
 * Connects ZEGO's custom video pre-processing callbacks to a face-beauty renderer. The handler
 * from createZegoCustomVideoProcessHandler runs initFaceBeauty when publishing starts, calls
 * renderInput for each captured texture, and releases RenderManager when publishing stops, so
 * frames are only rendered between those two calls. renderInput wraps each texture in a
 * RenderRequest, runs it through RenderManager and sends the result back to the ZEGO engine.
 * DemoConfig's device level tunes the setup, and above mid level it also switches the render
 * handler's mode each frame based on face confidence.
 */
package com.vellavo.thirdparty.zego

import com.vellavo.faceunity.DemoConfig
import com.vellavo.faceunity.data.FaceBeautyDataFactory
import com.vellavo.sx.ShixinApplication
import renderdata.RenderRequest
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler
import im.zego.zegoexpress.constants.ZegoPublishChannel
import renderenum.AdmFlags
import aitype.AiTypeValue
import constants.CameraFacing as CameraPosition
import renderenum.CameraRotation
import renderenum.ExternalInputType
import renderkit.AiKit as FaceUnityConfig
import renderkit.RenderManager
import com.vellavo.faceunity.utils.FuDeviceUtils

object FaceBeautyProcessor {

    fun saltC20(): String {
        return (ShixinApplication.instance.cachedFlags * 7).toChar().toString()
    }

    /**
     * When the confidence for face 0 is at least 0.95, the handler switches to mode 3 and is
     * enabled; otherwise it switches to mode 2 and is disabled. The early returns skip the write
     * when the mode already matches, and nothing happens if the handler is null. For example, 0.97
     * while in mode 2 gives mode 3 enabled, and a later 0.5 returns it to mode 2 disabled.
     */
    private fun cheekFaceNum() {
        if (FaceUnityConfig.instance.getFaceConfidence(0) >= 0.95) {
            if (RenderManager.instance.handler != null) {
                if (RenderManager.instance.handler?.mode == 3) {
                    return
                }
                RenderManager.instance.handler?.mode = 3
                RenderManager.instance.handler?.enabled = true
            }
        } else {
            if (RenderManager.instance.handler != null) {
                if (RenderManager.instance.handler?.mode == 2) {
                    return
                }
                RenderManager.instance.handler?.mode = 2
                RenderManager.instance.handler?.enabled = false
            }
        }
    }

    /* customVideoProcessHandler 形参 */

    fun createZegoCustomVideoProcessHandler(): IZegoCustomVideoProcessHandler {
        // ZEGO calls onStart before it delivers any frames and onStop after the last one, so the
        // renderer's set-up and release are tied to those two events.
        return object : IZegoCustomVideoProcessHandler() {
            override fun onStart(channel: ZegoPublishChannel) {
                initFaceBeauty()
            }

            override fun onCapturedUnprocessedTextureData(
                textureID: Int,
                width: Int,
                height: Int,
                referenceTimeMillisecond: Long,
                channel: ZegoPublishChannel
            ) {
                renderInput(textureID, width, height, referenceTimeMillisecond)
            }

            override fun onStop(channel: ZegoPublishChannel) {
                RenderManager.instance.release()
            }
        }
    }

    /** 初始化 */
    private fun initFaceBeauty() {
        // The listener callbacks are empty, so filter selection and enable events from the factory
        // have no effect here.
        val mDataFactory = FaceBeautyDataFactory(object :
            FaceBeautyDataFactory.FaceBeautyListener {
            override fun onFaceBeautyEnable(enable: Boolean) {}

            override fun onFilterSelected(position: Int) {}
        })

        val fuConfig = FaceUnityConfig.instance
        // The processor is set up while disabled, and bindCurrentRenderer runs only after all
        // settings are applied.
        fuConfig.setEnabled(false)
        // Unknown and low devices get 63, mid gets 30, upper-mid gets 2 and high gets 0; any other
        // level leaves detectInterval unchanged.
        when (DemoConfig.DEVICE_LEVEL) {
            FuDeviceUtils.DEVICE_LEVEL_UNKNOWN, FuDeviceUtils.DEVICE_LEVEL_LOW -> fuConfig.detectInterval = 63
            FuDeviceUtils.DEVICE_LEVEL_MID -> fuConfig.detectInterval = 30
            FuDeviceUtils.DEVICE_LEVEL_UPPER_MID -> fuConfig.detectInterval = 2
            FuDeviceUtils.DEVICE_LEVEL_HIGH -> fuConfig.detectInterval = 0
        }
        fuConfig.loadProcessor(DemoConfig.BUNDLE_AI_FACE, AiTypeValue.FUAITYPE_FACEPROCESSOR)
        // Devices at mid level or above get two threads and the rest get one; high precision is
        // turned on only above mid level.
        fuConfig.setThreadCount(if (DemoConfig.DEVICE_LEVEL >= FuDeviceUtils.DEVICE_LEVEL_MID) 2 else 1)
        if (DemoConfig.DEVICE_LEVEL > FuDeviceUtils.DEVICE_LEVEL_MID) {
            fuConfig.setHighPrecision(true)
        }

        mDataFactory.bindCurrentRenderer()
    }

    /** 美颜渲染步骤 */
    private fun renderInput(
        textureID: Int,
        width: Int,
        height: Int,
        referenceTimeMillisecond: Long
    ) {
        // The face-confidence mode switch runs only on devices above mid level.
        if (DemoConfig.DEVICE_LEVEL > FuDeviceUtils.DEVICE_LEVEL_MID) {
            cheekFaceNum()
        }

        /** RenderRequest生成 */
        val request: RenderRequest = RenderRequest(width, height)
        request.setInput(
            RenderRequest.TextureInput(
                AdmFlags.FU_ADM_FLAG_COMMON_TEXTURE,
                textureID
            )
        )
        val config: RenderRequest.RenderConfig = request.build()
        config.setInputType(ExternalInputType.EXTERNAL_INPUT_TYPE_CAMERA)
        config.setFrameIndex(0)
        config.setAngle(90)

        config.setFlipMode(CameraRotation.CCROT0_FLIPVERTICAL)
        config.setMirrorMode(CameraRotation.CCROT0_FLIPVERTICAL)
        config.setCamera(CameraPosition.CAMERA_FRONT)
        config.setRotation(CameraRotation.CCROT0)
        if (DemoConfig.DEVICE_LEVEL > FuDeviceUtils.DEVICE_LEVEL_MID) {
            cheekFaceNum()
        }

        // A frame is sent back to ZEGO only if processing returns a texture with a positive id;
        // otherwise nothing is sent for that frame.
        val texture = RenderManager.instance.process(request).texture
        if (texture != null) {
            val textureId = texture.texId
            if (textureId > 0) {
                ZEGOEngineManager.getZEGOEngine().sendCustomVideoProcessedTextureData(
                    textureId,
                    width,
                    height,
                    referenceTimeMillisecond
                )
            }
        }
    }
}
