/*
 * Builds three Retrofit services over one server address read from the app's string resources.
 * apiService and settingsApi send every request through SignInterceptor, convert JSON with Gson
 * and return RxJava2 types; urlApi uses a plain client with no interceptor and no converter. All
 * three are built when the object is first accessed, so that access reads
 * ShixinApplication.instance. The client behind settingsApi also gives every call its own
 * LogEventListener, which names the call in callStart and then writes one log line per connection,
 * header, body and failure event under that name.
 */
package com.vellavo.sx.http

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.OkHttpClient
import app.util.logTag as logIfNotBlank
import app.util.tryAction as safeRun
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import kotlin.random.Random
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * 网络接口
 */
object ApiClient {

    /**
     * apiService and settingsApi share the base URL and the Gson setup with NullStrippingDeserializer for Any
     * fields. They differ only in the client passed to client().
     */
    @get:JvmName("apiServiceValue")
    val apiService: ApiService = Retrofit.Builder()
            .baseUrl(serverUrl())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(Any::class.java, NullStrippingDeserializer(Gson())).create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(buildSignedClient())
            .build().create(ApiService::class.java)

    /**
     * Built on the event client: 15-second read and write limits instead of one minute, with
     * per-call event logging on top of signing.
     */
    val settingsApi: RoomApi = Retrofit.Builder()
            .baseUrl(serverUrl())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(Any::class.java, NullStrippingDeserializer(Gson())).create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(buildEventClient())
            .build().create(RoomApi::class.java)

    /**
     * No converter is added, so this service can only return types Retrofit handles without one,
     * such as ResponseBody, and no SignInterceptor runs, so its requests carry no signature
     * headers.
     */
    val urlApi: UrlApi = Retrofit.Builder()
            .baseUrl(serverUrl())
            .client(buildPlainClient())
            .build().create(UrlApi::class.java)

    /** The server's address: a setting (R.string.server_url), not code. */
    private fun serverUrl(): String = ShixinApplication.instance.getString(R.string.server_url)

    /**
     * Client for apiService: 5-second connect, one-minute read and write, and every request
     * rewritten and signed by its own SignInterceptor instance.
     */
    private fun buildSignedClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(5000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(1L, TimeUnit.MINUTES)
        builder.writeTimeout(1L, TimeUnit.MINUTES)
        builder.addInterceptor(SignInterceptor())
        return builder.build()
    }

    /**
     * Longest limits here, two minutes for read and write, used for urlApi's streamed fetches; no
     * interceptors.
     */
    private fun buildPlainClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(5000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(2L, TimeUnit.MINUTES)
        builder.writeTimeout(2L, TimeUnit.MINUTES)
        return builder.build()
    }

    /**
     * OkHttp asks the factory once per call, so every call gets a fresh LogEventListener and its
     * own requestTag; this client also holds a SignInterceptor separate from buildSignedClient's.
     */
    private fun buildEventClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(5000L, TimeUnit.MILLISECONDS)

        builder.readTimeout(15000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(15000L, TimeUnit.MILLISECONDS)
        builder.addInterceptor(SignInterceptor())
        builder.eventListenerFactory { call->
            newEventListener(call)
        }
        return builder.build()
    }

    /**
     * The call argument is unused; the listener reads the URL later in callStart.
     */
    private fun newEventListener(call: Call): EventListener {
        return LogEventListener()
    }

    /** The same as [apiService], for the callers that call it as a function or as service. */
    fun getApiService(): ApiService = apiService
    /**
     * Kotlin would give apiService a JVM getter named getApiService, clashing with the function
     * above; the JvmName on apiService renames that getter so both can exist.
     */
    val service: ApiService get() = apiService

    /**
     * Turns cachedFlags into one character with char code cachedFlags * 15 + 5, e.g. cachedFlags 2
     * gives code 35; SignInterceptor.buildSignParams concatenates it into its salt string.
     */
    fun buildKeyChar(): String {
        val c =  (ShixinApplication.instance.cachedFlags * 15 + 5).toChar().toString()
        return c
    }

    /**
     * Holds one call's state: callStart sets requestTag and every later callback only reads it.
     */
    class LogEventListener : EventListener() {

        private var requestTag: String? = null

        /**
         * Known paths get short labels and any other URL is used in full. Each tag ends with a
         * hyphen plus Random.Default.nextInt(), e.g. "charge-" followed by that value.
         */
        private fun resolveRequestTag(call: Call, listener: LogEventListener) {
            // Checks run in order and the first substring match wins, e.g. a URL containing
            // api/match/v1/charge gives "charge-" plus a random Int, which may be negative, as in
            // "charge--7".
            val k = call.request().url().toString()
            if(k.contains("api/match/v1/charge")){
                listener.requestTag = "charge-" + Random.Default.nextInt()
            }else if(k.contains("api/match/v2/settlement")){
                listener.requestTag = "settlement-" + Random.Default.nextInt()
            } else if(k.contains("api/message/v1/room")){
                listener.requestTag = "updateCC-" + Random.Default.nextInt()
            } else if(k.contains("api/match/v1/calling")){
                listener.requestTag = "updateMC-" + Random.Default.nextInt()
            } else {
                listener.requestTag = k + "-" + Random.Default.nextInt()
            }
        }

        override fun callStart(call: Call) {
            safeRun {
                resolveRequestTag(call, this)
            }
            // If requestTag was not set, this and every later line show [null].
            log("[$requestTag]开始请求")
        }

        private fun log(s: String){
            logIfNotBlank("API", s)
        }

        override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
            log("[$requestTag]开始连接")
        }

        override fun connectionAcquired(call: Call, connection: Connection ) {
            log("[$requestTag]拿到连接")
        }

        override fun requestHeadersEnd(call: Call, request: Request) {
            // Labels ending in 0 mark the end of the step whose start is logged by the paired
            // callback.
            log("[$requestTag]发头0")
        }

        override fun requestHeadersStart(call: Call) {
            log("[$requestTag]发头")
        }

        override fun requestBodyEnd(call: Call, byteCount: Long) {
            log("[$requestTag]发体0")
        }

        override fun requestBodyStart(call: Call) {
            log("[$requestTag]发体")
        }

        override fun responseHeadersEnd(call: Call, response: Response) {
            log("[$requestTag]收头0")
        }

        override fun responseHeadersStart(call: Call) {
            log("[$requestTag]收头")
        }

        override fun responseBodyEnd(call: Call, byteCount: Long) {
            log("[$requestTag]收体0")
        }

        override fun responseBodyStart(call: Call) {
            log("[$requestTag]收体")
        }

        override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol? ) {
            log("[$requestTag]连接结束")
        }

        override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
            // Failure labels end in 1 and carry the IOException message in brackets.
            log("[$requestTag]连1[${ioe.message}]")

        }

        override fun responseFailed(call: Call, ioe: IOException) {
            log("[$requestTag]收1[${ioe.message}]")
        }

        override fun requestFailed(call: Call, ioe: IOException) {
            log("[$requestTag]发1[${ioe.message}]")
        }

        /**
         * super.callFailed runs before the log line, so the parent's handling comes first.
         */
        override fun callFailed(call: Call, ioe: IOException) {
            super.callFailed(call, ioe)
            log("[$requestTag]请求失败[${ioe.message}]")
        }
    }

}
