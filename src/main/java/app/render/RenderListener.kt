package app.render

import renderdata.RenderRequest as InputBundle
import entity.FrameData
import faceunity.entity.TextureBundle

/**
 * 渲染监听器，监听渲染前和渲染后的数据
 */
interface RenderListener {
    /**
     * 渲染流程开始前回调
     * @param inputBundle 输入数据
     */
    fun onRenderBefore(inputBundle: InputBundle?)

    /**
     * 渲染流程结束后回调
     * @param outputBundle 输出数据
     * @param textureBundle 输出纹理
     */
    fun onRenderAfter(outputBundle: TextureBundle, frameData: FrameData)
    /**
     * GLSurfaceView 准备开始渲染
     */
    fun onSurfaceCreated()
    fun onSurfaceChanged(width: Int, height: Int)
    /**
     * Called after each frame is drawn; unlike onRenderAfter, it receives no output data.
     */
    fun onDrawFrameAfter()
    /**
     * Counterpart of onSurfaceCreated.
     */
    fun onSurfaceDestroy()
}
