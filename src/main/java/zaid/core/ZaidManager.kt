/*
 * A single lazily created manager, reached through sharedInstance, forwards frame processing,
 * flushing and task posting to Engine.instance and exposes the shared DataStore and Scheduler. Its
 * nullable feature properties act as slots: assigning a non-null value activates it, and assigning
 * null releases the matching feature object that the engine reports. release() tears things down
 * in a fixed order: feature slots, then stored data, the main feature, pending scheduler tasks
 * with their resources, and last the engine core itself.
 */
package zaid.core

import tracker.FeatureTracker
import handler.FeatureHandler
import beauty.BeautyParams
import app.makeup.MakeupParams
import receiver.FeatureReceiver
import dispatcher.FeatureDispatcher
import store.DataStore
import engine.Engine
import cleanup.ResourceCleaner
import feature.BaseFeature
import frame.EngineInput
import faceunity.entity.TextureBundle
import tools.EngineUtil
import config.EngineConfig
import control2.StyleControl
import app.config.ControlStore
import app.chroma.ChromaKeySettings

class ZaidManager private constructor() {
    /**
     * Resolved on first use, so the engine singleton is not touched until a method or feature
     * getter needs it.
     */
    private val core by lazy { Engine.instance }

    private val featureManager by lazy { FeatureManager.instance }

    private val featureContext by lazy { DataStore.instance }

    private val frameTaskScheduler by lazy { Scheduler.instance }

    /**
     * These getters ask the engine again on every read instead of caching, so a release targets
     * whatever feature object the engine reports at that moment.
     */
    private val handlerFeature
        get() = core.handlerFeature()

    private val receiverFeature
        get() = core.receiverFeature()

    private val fetcherFeature
        get() = core.fetcherFeature()

    private val loaderFeature
        get() = core.loaderFeature()

    private val reporterFeature
        get() = core.reporterFeature()

    private val trackerFeature
        get() = core.trackerFeature()

    private val monitorFeature
        get() = core.monitorFeature()

    private val recorderFeature
        get() = core.recorderFeature()

    private val dispatcherFeature
        get() = core.dispatcherFeature()

    private val configFeature
        get() = core.configFeature()

    var handler: FeatureHandler? = null
        set(value) {
            // Assigning the value already held does nothing, so it is neither activated twice nor
            // released. Assigning null releases the engine's own handler feature, not the object
            // held before, and every slot below follows the same pattern.
            if (field == value) return
            field = value
            if (value != null) value.activate() else BaseFeature.release(handlerFeature)
        }

    var receiver: FeatureReceiver? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.activate() else BaseFeature.release(receiverFeature)
        }

    var fetcher: StyleControl? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.activate() else BaseFeature.release(fetcherFeature)
        }

    var loader: ControlStore? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.activate() else BaseFeature.release(loaderFeature)
        }

    var reporter: ChromaKeySettings? = null
            set(value) {
                if (field == value) return
                field = value
                if (value != null) value.activate() else BaseFeature.release(reporterFeature)
            }

    var tracker: FeatureTracker? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.activate() else BaseFeature.release(trackerFeature)
        }

    var monitor: BeautyParams? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.activate() else BaseFeature.release(monitorFeature)
        }

    var recorder: MakeupParams? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.activate() else BaseFeature.release(recorderFeature)
        }

    var dispatcher: FeatureDispatcher? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.activate() else BaseFeature.release(dispatcherFeature)
        }

    var config: EngineConfig? = null
        set(value) {
            if (field == value) return
            field = value
            // 非空值激活，空值释放
            if (value != null) value.activate() else BaseFeature.release(configFeature)
        }

    val dataStore: DataStore
        get() = featureContext

    val scheduler: Scheduler
        get() = frameTaskScheduler

    fun flush() {
        core.flush()
    }

    fun postTask(runnable: Runnable) {
        // postTask queues work through the receiver feature, while runTask hands it to the engine
        // core.
        receiverFeature.post { runnable.run() }
    }

    fun runTask(runnable: Runnable) {
        core.runTask { runnable.run() }
    }
    // 清空引擎
    fun release() {
        // keepState is false, so the core reset at the end is asked not to keep its state.
        this.reset(false)
    }

    fun process(input: EngineInput): TextureBundle {
        return core.process(input)
    }
    // 内部清空函数
    private fun reset(keepState: Boolean) {
        // 清除Feature引用
        if (handler != null) this.handler = null
        // Assigning null runs each setter's release path; for a slot that is already empty, the
        // setter would return early anyway.
        if (receiver != null) this.receiver = null
        if (fetcher != null) this.fetcher = null
        if (loader != null) this.loader = null
        if (reporter != null) this.reporter = null
        if (tracker != null) this.tracker = null
        if (monitor != null) this.monitor = null
        if (recorder != null) this.recorder = null
        if (dispatcher != null) this.dispatcher = null
        // 清空Feature Context
        if (dataStore.items.isNotEmpty()) dataStore.clear()
        // The main feature is cleared on every reset, while the data store and scheduler are
        // touched only when they are not empty.
        EngineUtil.clear(core.mainFeature())
        // Resource cleanup for the clean target runs only when tasks were pending; with an empty
        // scheduler it is skipped.
        if (scheduler.tasks.isNotEmpty()) {
            scheduler.cancelAll()
            ResourceCleaner.clear(core.cleanTarget())
        }
        // The core reset runs last, after features, stored data and tasks have been dropped.
        core.reset(keepState)
    }

    companion object {
        // 引擎单例
        @Volatile
        private var instance: ZaidManager? = null

        // 单例模式通用方法
        @JvmStatic
        val sharedInstance: ZaidManager
            get() {
                // The check outside the lock avoids synchronizing once the instance exists. The
                // check inside the lock stops two threads that both saw null from each building an
                // instance. @Volatile makes the stored instance visible to other threads.
                if (instance == null) {
                    synchronized(this) {
                        if (instance == null) instance = ZaidManager()
                    }
                }
                return instance!!
            }
    }
}
