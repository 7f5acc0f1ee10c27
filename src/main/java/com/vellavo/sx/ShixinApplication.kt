/*
 * Boots the app process: onCreate publishes the instance, reads the channel from manifest
 * metadata, prepares per-process WebView storage, initializes the storage and session modules, and
 * installs the list refresh views and toasts. The heavier SDKs (crash reporting, chat, push,
 * analytics, WeChat, face processing) start in initDeferred, which onCreate calls only when a
 * token is already stored. Private boolean flags make initDeferred, initUmengOnce and
 * handleFirstActivity run their bodies at most once per process. channelName depends on
 * loadChannel having run, so anything reading it must come after that call in onCreate.
 */
package com.vellavo.sx

import com.blankj.utilcode.util.ProcessUtils
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import floatwindow.FloatWindowManager
import app.push.PushManager
import app.lifecycle.ActivityTracker
import app.lifecycle.AppCache
import app.listener2.ResultCallback
import app.login.OneKeyLoginHelper
import app.session.AppPrefs
import app.session.AuthStore
import app.session.ChatPrefs
import app.session.DatePrefs
import app.session.DeviceInfoCollector
import app.session.FemaleHelloManager
import app.session.ForegroundListener
import app.session.LocationService
import app.session.NotificationHelper
import app.session.SettingsPrefs
import app.session.TeenModePrefs
import app.session.UploadManager
import app.session.UserResourceManager
import app.session.UserSession
import app.util.logDebug
import app.util.noOpSecond
import app.util.tryAction as postSafely
import chat.ChatManager
import app.floatwindow.FloatWindowManager as CodeProvider
import com.blankj.utilcode.util.Utils
import com.vellavo.faceunity.DemoConfig
import com.vellavo.faceunity.authpack
import com.vellavo.faceunity.utils.FuDeviceUtils
import com.vellavo.photopicker.base.AppRefreshHeader
import com.vellavo.sx.view.MessageToastManager
import com.pelnono.base.tool.toast.TopToastView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.idasc.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import toastkit.ToastCallback
import analytics.AnalyticsHelper
import toastkit.ToastManager
import aitype.AiTypeValue
import renderkit.AiKit
import renderkit.RenderRegistry
import renderlog.RenderLogger
import throttle.Throttler
import kotlin.concurrent.thread

/**
 * The private flags are plain fields with no locking, so the run-once guards assume their methods
 * are called from the main thread.
 */
class ShixinApplication() : Application() {
    private var umengInitialized = false
    private var coreInitialized = false
    private var activityHandled = false

    /**
     * The three accessors return the same lateinit instance, so any of them throws
     * UninitializedPropertyAccessException if read before onCreate assigns it.
     */
    companion object {
        lateinit var instance: ShixinApplication
            @JvmName("instance") get

        // the forms other files call it by
        fun getInstance(): ShixinApplication = instance
        fun getCurrentInstance(): ShixinApplication = instance
        val app: ShixinApplication get() = instance

        /**
         * Zero means "not computed yet" to getCachedFlags, so a computed result of zero is never
         * kept.
         */
        private var flagsCache = 0

        private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return AppRefreshHeader(context)
        }

        /**
         * The footer is built on the application context, not on the context the layout passes in.
         */
        private fun createRefreshFooter(application: ShixinApplication, context: Context, layout: RefreshLayout): RefreshFooter {
            return ClassicsFooter(application)
        }

        /**
         * Registers without an export flag, so it is used only on the pre-API-33 branch of
         * registerWechat; each refresh broadcast registers the app with the WeChat API again.
         */
        private fun registerWechatReceiver(application: ShixinApplication, iwxapi: IWXAPI) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    iwxapi.registerApp("YOUR_WECHAT_APP_ID")
                }
            }
            application.registerReceiver(
                receiver,
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
            )
        }

        private fun setupCrashStrategy(strategy: CrashReport.UserStrategy, application: ShixinApplication) {
            // Example: brand "Acme" and product "alpha" give the model name "Acme_alpha".
            strategy.deviceModel = "${Build.BRAND}_${Build.PRODUCT}"
            val channelName = application.channelName
            // A blank channel leaves the strategy's own default in place.
            if (!channelName.isNullOrBlank()) strategy.appChannel = channelName
        }

        /**
         * No user ID is reported when no user is stored in the session.
         */
        private fun setCrashUserId() {
            val currentUser = UserSession.getUser()
            if (currentUser != null) {
                CrashReport.setUserId(currentUser.id.toString())
            }
        }

        private fun noOpCallbackFirst() {}

        private fun noOpCallbackSecond() {}
    }

    private fun preInitUmeng() {
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", channelName)
    }

    /**
     * The device level is measured before registration so it is set before anything later reads
     * DemoConfig.DEVICE_LEVEL.
     */
    private fun initFaceAndCv() {
        DemoConfig.DEVICE_LEVEL = FuDeviceUtils.judgeDeviceLevel()
        logDebug(this, "设备等级：" + DemoConfig.DEVICE_LEVEL)
        RenderRegistry.setKitLogLevel(RenderLogger.Level.DEBUG)
        RenderRegistry.setCoreLogLevel(RenderLogger.Level.ERROR)
        val key = authpack.A()
        RenderRegistry.register(this, key, object : ResultCallback {
            override fun onSuccess(code: Int, msg: String) {
                logDebug(this, "cv初始化成功" + code + ":" + msg)
                postSafely {
                    loadFaceBundleIfNeeded(code)
                }
            }

            override fun onFailure(code: Int, errMsg: String) {
                logDebug(this, "cv初始化失败" + code + ":" + errMsg)
            }

            // Only result code 200 loads the face bundle, and only if that processor is not loaded
            // yet; any other success code does nothing. The load runs on a new thread, so it does
            // not block the caller.
            fun loadFaceBundleIfNeeded(code: Int) {
                if (code == 200 && !AiKit.getInstance().isProcessorLoaded(AiTypeValue.FUAITYPE_FACEPROCESSOR)) {
                    thread {
                        loadFaceBundle()
                    }
                }
            }

            fun loadFaceBundle() {
                AiKit.getInstance().loadProcessor(DemoConfig.BUNDLE_AI_FACE, AiTypeValue.FUAITYPE_FACEPROCESSOR)
            }
        })
    }

    private fun registerWechat() {
        var iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        iwxapi.registerApp("YOUR_WECHAT_APP_ID")
        // From API 33 registerReceiver takes an export flag; RECEIVER_EXPORTED lets a broadcast
        // from another app reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        iwxapi.registerApp("YOUR_WECHAT_APP_ID")
                    }
                },
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                android.content.Context.RECEIVER_EXPORTED,
            )
        } else {
            postSafely {
                registerWechatReceiver(this, iwxapi)
            }
        }
    }

    private fun setWebViewDataSuffix() {
        try {
            // Android P and later do not let two processes share one WebView data directory, so
            // every process other than the main one, whose name equals the package name, gets its
            // own suffix. This must happen before the process creates a WebView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = ProcessUtils.getCurrentProcessName() ?: "unknown"
                if (processName != packageName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun loadChannel() {
        try {
            // When the manifest has no metadata, metaData is null and the resulting exception is
            // caught, leaving the channel empty.
            val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            channel = ai.metaData.get("UMENG_CHANNEL")?.toString() ?: ""
        } catch (e: Exception) {
            channel = ""
            noOpSecond(this@ShixinApplication, "应用启动------初始化渠道出错")
        }
        noOpSecond(this@ShixinApplication, "应用启动------初始化的渠道为:${channel}")
    }

    private fun initCrashReport() {
        val strategy = CrashReport.UserStrategy(this)
        postSafely {
            setupCrashStrategy(strategy, this)
        }
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy)
        postSafely {
            setCrashUserId()
        }
    }

    private fun initModules() {
        // MMKV must be initialized before any MMKV instance is opened, so it comes first.
        MMKV.initialize(this)
        UserSession.init(this)
        UserResourceManager.init(this)
        AuthStore.init(this)
        UploadManager.attach(this)
        FemaleHelloManager.init(this)
        ChatPrefs.init(this)
        DatePrefs.init(this)
        AppPrefs.init(this)
        ActivityTracker.register(this)
        ActivityTracker.setListener(ForegroundListener())
        SettingsPrefs.init(this)
        NotificationHelper.initChannels(this)
        LocationService.loadLastLocation(this)
        TeenModePrefs.init(this)
    }

    private fun initTimSdk() {
        ChatManager.init(this, NativeConfig.getTimKey())
        com.vellavo.thirdparty.zego.ZEGOEngineManager.init(this)

    }

    private fun initAnalyticsModules() {
        AppCache.init(this)
        FloatWindowManager.register(this)


    }


    var channel: String = ""
        private set

    /**
     * The equality checks are exact and case-sensitive against channelName, while the contains
     * checks below ignore case.
     */
    fun isHuawei(): Boolean = "HUAWEI" == this.channelName

    fun isKuaishou(): Boolean = this.channelName.contains("KUAISHOU3", true)

    fun isOppoContains(): Boolean = this.channelName.contains("OPPO", true)

    fun isOppo(): Boolean = "OPPO" == this.channelName

    fun isSamsung(): Boolean = "SAMSUNG" == this.channelName

    fun isVivo(): Boolean = "VIVO" == this.channelName

    fun isXiaomi(): Boolean = "XIAOMI" == this.channelName

    fun isCoreInitialized(): Boolean = coreInitialized

    /**
     * Example: with no UMENG_CHANNEL entry, channel is "" and this returns "SHIXIN", so every
     * vendor check answers false.
     */
    val channelName: String
        get() = if (!this.channel.isBlank()) {
            this.channel
        } else "SHIXIN"

    /** The same value as getCachedFlags(), for the callers that read it as a property. */
    val cachedFlags: Int
        @JvmName("cachedFlagsValue") get() = getCachedFlags()

    /**
     * Returns the same cached number as getCachedFlags.
     */
    fun saltSeed(): Int = getCachedFlags()

    fun charSeed(): Int = getCachedFlags()

    /**
     * The first non-zero result is kept in the companion field and shared by every later call.
     * Example: offsets 5 and 3 with code 2 and app ID 4 give 5 + 3 - 2 * 4 = 0, which is not kept,
     * so the next call computes it again. Int arithmetic wraps silently on overflow.
     */
    fun getCachedFlags(): Int {
        if (flagsCache != 0) return flagsCache
        val bbbb = AppCache.pickRandomOffset()
        val aaaa = Throttler.getDelay()
        val cccc = CodeProvider.getDefaultCode()
        val dddd = AuthStore.getAppId()
        flagsCache = bbbb + aaaa - cccc * dddd
        return flagsCache
    }

    override fun onCreate() {
        super.onCreate()
        // The instance is assigned before anything else, so code reached during startup can use
        // the companion accessors.
        instance = this
        // Loads the channel before any step that reads channelName, such as the crash strategy and
        // analytics setup.
        loadChannel()
        setWebViewDataSuffix()
        initModules()
        // 配置全局刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            createRefreshHeader(context, layout)
        }

        // 配置全局加载底部
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
            createRefreshFooter(this, context, layout)
        }

        AnalyticsHelper.init(this)

        // With no stored token, the deferred SDKs stay off until something calls initDeferred
        // later.
        val token = AuthStore.getToken()
        if (!token.isBlank()) {
            initDeferred()
        }

        //提示
        MessageToastManager.init(this)

        Utils.init(this)

        ToastManager.init(this)
        ToastManager.setToastView(TopToastView(this))
        ToastManager.setCallback(ToastCallback(this))
    }


    /**
     * Android calls onTerminate only in emulated processes, never on production devices, so this
     * cleanup cannot be relied on.
     */
    override fun onTerminate() {
        super.onTerminate()
        UserSession.reset()
        UploadManager.release()
        FemaleHelloManager.clear()
        ChatPrefs.release()
        DatePrefs.clear()
    }

    /**
     * Only the first call collects device information; any later activity is ignored.
     */
    fun handleFirstActivity(activity: Activity) {
        if (activityHandled) return
        activityHandled = true
        DeviceInfoCollector.initSdk(this, activity)
    }

    /**
     * Crash reporting starts first so failures in the SDK setup that follows are captured. Push
     * init comes before register.
     */
    fun initDeferred() {
        if (coreInitialized) return
        coreInitialized = true

        // ⭐ 先初始化崩溃收集
        initCrashReport()
        initAnalyticsModules()

        // ... 一键登录初始化 ...
        OneKeyLoginHelper.initSdk(this, { noOpCallbackFirst() }, { noOpCallbackSecond() })
        // ⭐ 初始化统计 SDK
        AnalyticsHelper.start(this)
        initTimSdk()
        // 推送：初始化并注册；登录后绑定账号（MainActivity.login）
        PushManager.init(this)
        PushManager.register(this)
        // 统计组件延迟初始化
        initUmengOnce()
        // 微信注册
        registerWechat()
        // cv
        initFaceAndCv()
    }

    /**
     * Pre-initialization and the switches that turn off device-identifier collection run before
     * init, so they apply from the SDK's first start.
     */
    fun initUmengOnce() {
        if (umengInitialized) return
        umengInitialized = true
        preInitUmeng()
        // 关闭友盟自采集设备信息权限
        UMConfigure.enableImeiCollection(false)
        UMConfigure.enableImsiCollection(false)
        UMConfigure.enableIccidCollection(false)
        UMConfigure.enableAplCollection(false)

        UMConfigure.init(this, "YOUR_UMENG_APPKEY", channelName, UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setLogEnabled(false)
    }

    fun isDouyin2(): Boolean = this.channelName.contains("DOUYIN2", true)

    /**
     * Also matches "DOUYIN2" channels, ignoring case; isDouyin2 above picks out that subset.
     */
    fun isDouyin(): Boolean = this.channelName.contains("DOUYIN", true)

    fun isHonor(): Boolean = "HONOR" == this.channelName
}
