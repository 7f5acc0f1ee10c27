package com.vellavo.sx.http

import J8.A_2
import J8.B_2
import J8.D_2
import J8.e_2
import J8.j_2
import J8.r_2
import J8.z_2
import app.util.logIfNotBlank
import app.util.safeRun
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vellavo.sx.ShixinApplication
import f9.M_2
import h9.a_2
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * 网络接口
 */
object ApiClient {

    /**
     * apiService and settingsApi share the base URL and the Gson setup with AnyTypeAdapter for Any
     * fields. They differ only in the client passed to g.
     */
    val apiService: ApiService = M_2.b_2()
            .d("https://api.example/")
            .b(a_2.f(GsonBuilder().c(Any::class.java, AnyTypeAdapter(Gson())).create()))
            .a(g9.i_2.d())
            .g(buildSignedClient())
            .e().b(ApiService::class.java)

    val settingsApi: RoomApi = M_2.b_2()
            .d("https://api.example/")
            .b(a_2.f(GsonBuilder().c(Any::class.java, AnyTypeAdapter(Gson())).create()))
            .a(g9.i_2.d())
            .g(buildEventClient())
            .e().b(RoomApi::class.java)

    /**
     * This has no converter and no SignInterceptor, so calls through urlApi go out unsigned and
     * bodies stay raw.
     */
    val urlApi: UrlApi = M_2.b_2()
            .d("https://api.example/")
            .g(buildPlainClient())
            .e().b(UrlApi::class.java)

    /**
     * Every apiService request passes through SignInterceptor and uses the 5000 ms and one-minute
     * values set here.
     */
    private fun buildSignedClient(): z_2 {
        val builder = z_2.a_2()
        builder.e(5000L, TimeUnit.MILLISECONDS)
        builder.U(1L, TimeUnit.MINUTES)
        builder.Q(1L, TimeUnit.MINUTES)
        builder.a(SignInterceptor())
        return builder.c()
    }

    private fun buildPlainClient(): z_2 {
        val builder = z_2.a_2()
        builder.e(5000L, TimeUnit.MILLISECONDS)
        builder.U(2L, TimeUnit.MINUTES)
        builder.Q(2L, TimeUnit.MINUTES)
        return builder.c()
    }

    /**
     * This mirrors buildSignedClient but uses 15000 ms values instead of one minute, and adds a
     * listener factory so each network stage is logged.
     */
    private fun buildEventClient(): z_2 {
        val builder = z_2.a_2()
        builder.e(5000L, TimeUnit.MILLISECONDS)

        builder.U(15000L, TimeUnit.MILLISECONDS)
        builder.Q(15000L, TimeUnit.MILLISECONDS)
        builder.a(SignInterceptor())
        builder.h { call->
            newEventListener(call)
        }
        return builder.c()
    }

    private fun newEventListener(call: e_2): r_2 {
        return LogEventListener()
    }

    /**
     * This adds one character to SignInterceptor.buildSignParams, so changing the formula changes
     * every computed signature.
     */
    fun buildKeyChar(): String {
        val c =  (ShixinApplication.instance.cachedFlags * 15 + 5).toChar().toString()
        return c
    }

    /**
     * newEventListener returns a new instance on every invocation, so requestTag belongs to one
     * listener only.
     */
    class LogEventListener : r_2() {

        private var requestTag: String? = null

        /**
         * Known paths get short labels and any other URL is used in full. Each tag ends with a
         * hyphen plus z8.c_2.b.c(), e.g. "charge-" followed by that value.
         */
        private fun resolveRequestTag(call: e_2, listener: LogEventListener) {
            val k = call.request().k().toString()
            if(k.contains("api/match/v1/charge")){
                listener.requestTag = "charge-" + z8.c_2.b.c()
            }else if(k.contains("api/match/v2/settlement")){
                listener.requestTag = "settlement-" + z8.c_2.b.c()
            } else if(k.contains("api/message/v1/room")){
                listener.requestTag = "updateCC-" + z8.c_2.b.c()
            } else if(k.contains("api/match/v1/calling")){
                listener.requestTag = "updateMC-" + z8.c_2.b.c()
            } else {
                listener.requestTag = k + "-" + z8.c_2.b.c()
            }
        }

        /**
         * The tag is set here, and every later callback reads requestTag, printing null if it was
         * never set.
         */
        override fun e(call: e_2) {
            safeRun {
                resolveRequestTag(call, this)
            }
            log("[$requestTag]开始请求")
        }

        private fun log(s: String){
            logIfNotBlank("API", s)
        }

        override fun i(call: e_2, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
            log("[$requestTag]开始连接")
        }

        override fun j(call: e_2, connection: j_2 ) {
            log("[$requestTag]拿到连接")
        }

        override fun s(call: e_2, request: B_2) {
            log("[$requestTag]发头0")
        }

        override fun t(call: e_2) {
            log("[$requestTag]发头")
        }

        override fun p(call: e_2, byteCount: Long) {
            log("[$requestTag]发体0")
        }

        override fun q(call: e_2) {
            log("[$requestTag]发体")
        }

        override fun x(call: e_2, response: D_2) {
            log("[$requestTag]收头0")
        }

        override fun y(call: e_2) {
            log("[$requestTag]收头")
        }

        override fun u(call: e_2, byteCount: Long) {
            log("[$requestTag]收体0")
        }

        override fun v(call: e_2) {
            log("[$requestTag]收体")
        }

        override fun g(call: e_2, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: A_2? ) {
            log("[$requestTag]连接结束")
        }

        override fun h(call: e_2, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: A_2?, ioe: IOException) {
            log("[$requestTag]连1[${ioe.message}]")

        }

        override fun w(call: e_2, ioe: IOException) {
            log("[$requestTag]收1[${ioe.message}]")
        }

        override fun r(call: e_2, ioe: IOException) {
            log("[$requestTag]发1[${ioe.message}]")
        }

        /**
         * super.d runs before the log line, so the parent's handling comes first.
         */
        override fun d(call: e_2, ioe: IOException) {
            super.d(call, ioe)
            log("[$requestTag]请求失败[${ioe.message}]")
        }
    }

}
