/*
 * Rewrites each request so the server can check it: query parameters, and for POST or PUT the form
 * or JSON body, are sorted by key, joined into a key=value string, MD5-hashed and AES-encrypted
 * using a per-request random value, and the result is added as one extra parameter. addHeaders
 * then attaches eight headers, among them that random value, a synced timestamp, the auth token
 * and a native signature built over a salt string that buildSignParams assembles once from many
 * classes. A 401 reply triggers a toast and a ModifyEvent broadcast. Header names are fetched
 * lazily and cached per interceptor instance.
 */
package com.vellavo.sx.http

import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import android.util.ArrayMap
import android.widget.Toast
import app.keys.SaltHolder
import app.player.TabItem
import app.push.OfflinePushManager
import app.session.AuthStore
import app.session.ChatPrefs
import app.session.DatePrefs
import app.session.DeviceInfoHelper
import app.session.FemaleHelloManager
import app.session.HttpMethods
import app.session.LoadingHelper
import app.session.PointsStats
import app.session.SyncTimeManager
import app.util.FileStorage
import app.util.getPermissionRequestKey
import app.util.appendDecodedSuffix
import app.util.buildSignChar
import app.util.generateShortUuid
import app.util.getCipherTransformation
import app.util.loadDecodedKey
import app.util.logNormal
import app.util.tryAction as safeRun
import app.util.toast.channelKey as channelHeaderKey
import app.util.toast.leadingLiteralKey as nonceHeaderKey
import app.util.toast.authPrefixedKey as packageHeaderKey
import app.util.toast.showToastMessage
import app.util.toast.signatureKey as signatureHeaderKey
import app.util.toast.timestampKey as timestampHeaderKey
import app.util.toast.authKey as tokenHeaderKey
import app.util.toast.userAgentKey as userAgentHeaderKey
import app.util.toast.trailingLiteralKey as versionHeaderKey
import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.vellavo.faceunity.FaceUnityManager
import com.vellavo.sx.NativeConfig
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import com.vellavo.sx.about.AboutUsActivity
import com.vellavo.sx.ui.teenmode.TeenModeActivity
import com.vellavo.sx.ui.userlist.SearchUserActivity
import com.vellavo.sx.ui.view.ViewActivity
import com.vellavo.sx.view.HighlightGuideView
import com.vellavo.sx.view.MessageDialogTool
import com.vellavo.thirdparty.zego.FaceBeautyProcessor
import event.DeleteFeedTextProvider
import event.ModifyEvent
import java.io.IOException
import java.nio.charset.Charset

/**
 * Api接口调用拦截校验并签名
 */
class SignInterceptor : Interceptor {

    /**
     * One value from generateShortUuid feeds the query parameter, the body parameter, a header and
     * the signature, so all parts of one request share it.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        val httpUrlBuilder = url.newBuilder()
        val random = generateShortUuid()
        //处理GET请求方式
        safeRun {
            appendQueryParams(url, httpUrlBuilder, random)
        }
        //处理POST请求方式
        val body = encodeBody(random, request.method(), request.body())
        // The method stays the same; only the body, possibly replaced by encodeBody, and the URL
        // with its added query parameter change.
        val builder = request.newBuilder().method(request.method(), body).url(httpUrlBuilder.build())
        addHeaders(random, builder)
        val finalRequest = builder.build()
        val response = chain.proceed(finalRequest)
        // A 401 does not stop the call: after the log line, a long toast and a ModifyEvent(DELETE,
        // notify = true) on the default EventBus, the response still goes back to the caller.
        if (response.code() == 401){
            logNormal("401:$url", true)
            showToastMessage(ShixinApplication.instance.getString(R.string.signature_error), Toast.LENGTH_LONG)
            //广播更新
            org.greenrobot.eventbus.EventBus.getDefault().post(ModifyEvent(ModifyEvent.ModifyType.DELETE, notify = true))
        }
        return response
    }

    /**
     * Other methods, a null body, an empty form, JSON that does not parse as an object, or any
     * exception all leave the original body; on the JSON path result is replaced only at the last
     * step, so a failure midway never yields a half-built body.
     */
    private fun encodeBody(
        random: String,
        method: String,
        body: RequestBody?
    ): RequestBody? {
        var result = body
        try {
            if (body != null &&
                (HttpMethods.isPost(method) || HttpMethods.isPut(method))
            ) {
                // The form is rebuilt from its still-encoded pairs, so existing fields are sent as
                // before, while the decoded names and values feed the signed string; pairs with a
                // blank name stay in the form but are left out of that string.
                if (body is FormBody) {
                    //同时是表单的处理方式
                    if(body.size() > 0){
                        val paramList = mutableListOf<Pair<String, Any>>()
                        val bodyBuilder = FormBody.Builder()
                        for (i in 0 until body.size()) {
                            val name = body.encodedName(i)
                            val value = body.encodedValue(i)
                            bodyBuilder.addEncoded(name, value)
                            val parseName = body.name(i)
                            val parseValue = body.value(i)
                            if (parseName != null && !parseName.isBlank() && parseValue != null) {
                                val parseEntry: Pair<String, Any> = parseName to parseValue
                                paramList.add(parseEntry)
                            }
                        }
                        // The extra field's name is HttpMethods.name lowercased, or empty when
                        // that is null.
                        return bodyBuilder.add(
                            HttpMethods.name?.lowercase().orEmpty(),
                            paramList.joinParams().encrypt(random)
                        ).build()
                    }
                } else {
                    //复制流
                    val buffer2 = okio.Buffer()
                    body.writeTo(buffer2)
                    // Uses the charset declared in the content type, falling back to UTF-8 when
                    // there is none.
                    val string = buffer2.readString(
                        body.contentType()?.charset(Charset.forName("UTF-8"))
                            ?: Charset.forName("UTF-8")
                    )
                    //解析JSON串
                    val gson = GsonBuilder()
                        .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()
                    var mapParam: ArrayMap<String, Any>? = null
                    try {
                        // Lazy number parsing keeps numbers as written, e.g. 1 stays "1" instead
                        // of becoming 1.0, so the signed string matches the client's JSON.
                        mapParam = gson.fromJson<ArrayMap<String, Any>>(
                            string, ParamMapTypeToken().type
                        )
                    } catch (_: Exception) {
                    }
                    if (mapParam != null) {
                        val paramList = mutableListOf<Pair<String, Any>>()
                        for (entry in mapParam.entries) {
                            paramList.add(entry.key to entry.value)
                        }
                        // The extra key is inserted after paramList is copied, so the signed
                        // string covers only the original fields; the map is then re-serialized
                        // under the original content type.
                        mapParam[HttpMethods.name?.lowercase().orEmpty()] =
                            paramList.joinParams()
                                .encrypt(random)
                        result = RequestBody.create(
                            body.contentType(),
                            gson.toJson(mapParam)
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 解析JSON的的类型
     */
    class ParamMapTypeToken : TypeToken<ArrayMap<String, Any>>()

    /**
     * p is the application's channel, or "SHIXIN" when that is null or blank; the same p is signed
     * and sent as a header, so the two always agree.
     */
    private fun addHeaders(random: String, builder: Request.Builder) {
        val channel = ShixinApplication.instance.channel
        val p = if (channel != null && !channel.isBlank()) {
            ShixinApplication.instance.channel ?: ""
        } else {
            "SHIXIN"
        }
        val timeMillis = SyncTimeManager.getSyncedTimeMillis()
        val token = AuthStore.token
        //各种盐值
        val signature = NativeConfig.generateSignature(
            timeMillis,
            token,
            buildSignParams(),
            random,
            "com.vellavo.sx",
            "1.3.0",
            p
        )

        //把必要的参数放在请求头中
        builder.header(getSdkKey(), DeviceInfoHelper.userAgent)
        /**
         * Package and version literals must match those given to generateSignature above; the
         * other headers also carry exactly what was signed, e.g. getPlatform()'s header holds the
         * random value and getToken()'s holds the timestamp.
         */
        builder.header(getAppChannel(), "com.vellavo.sx")
        builder.header(getPlatform(), random)
        builder.header(getDeviceId(), p)
        builder.header(getToken(), timeMillis.toString().trim())
        builder.header(getLanguage(), token)
        builder.header(getAppName(), "1.3.0")
        builder.header(getSignature(), signature)
    }

    /**
     * 处理Get请求地址
     */
    private fun appendQueryParams(
        url: HttpUrl,
        httpUrlBuilder: HttpUrl.Builder,
        random: String
    ) {
        //拼接参数
        val paramList = mutableListOf<Pair<String, Any>>()
        // queryParameterNames is a set and queryParameter returns the first value, so for ?a=1&a=2
        // only a=1 is signed, and a bare ?a is skipped.
        for (name in url.queryParameterNames()) {
            if (name != null) {
                val value = url.queryParameter(name)
                if (value != null) {
                    paramList.add(name to value)
                }
            }
        }
        // The signed parameter is appended alongside the originals, which stay in the URL.
        if (paramList.size > 0) {
            httpUrlBuilder.addQueryParameter(
                HttpMethods.name?.lowercase().orEmpty(),
                paramList.joinParams().encrypt(random)
            )
        }
    }

    /**
     * 获得加密的串
     */
    private fun String?.encrypt(random: String): String {
        // Encrypts the lowercase MD5 hex of the joined string, or of an empty string when the
        // receiver is null, with the key from random.appendDecodedSuffix(), the transformation
        // from getCipherTransformation() and the IV from loadDecodedKey(); the Base64 result is
        // the parameter value. Any exception yields an empty string, which callers still send.
        try {
            val part1 = EncryptUtils.encryptMD5ToString(this ?: "")?.lowercase().orEmpty().toByteArray()
            val part2 = random.appendDecodedSuffix().orEmpty().toByteArray()
            val part3 = getCipherTransformation().orEmpty()
            val part4 = loadDecodedKey().orEmpty().toByteArray()
            val bytes = EncryptUtils.encryptAES2Base64(part1, part2, part3, part4)
            return String(bytes ?: "".toByteArray())
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Sorts by key and joins as key=value with & between, using each value's string form, e.g.
     * [("b", 2), ("a", "x")] gives "a=x&b=2"; the sort is stable, so duplicate keys keep their
     * incoming order.
     */
    private fun List<Pair<String, Any>>.joinParams(): String {
        //对参数key排序
        val comparator = ParamKeyComparator<Pair<String, Any>>()
        val paramList = this.sortedWith(comparator)
        val paramBuilder = StringBuilder()
        //构建串
        for (length in paramList.indices) {
            val pair = paramList[length]
            paramBuilder.append(pair.first, "=", pair.second)
            if (length < paramList.size - 1) {
                paramBuilder.append("&")
            }
        }
        return paramBuilder.toString()
    }

    /**
     * 对Key排序
     */
    class ParamKeyComparator<T> : Comparator<T?> {

        /**
         * Compares the Pair keys with compareValues, plain case-sensitive String order, so "B"
         * sorts before "a".
         */
        override fun compare(t1: T?, t2: T?): Int {
            val s1 = (t1 as Pair<String, Any>?)?.first as String
            val s2 = (t2 as Pair<String, Any>?)?.first as String
            return compareValues(s1, s2)
        }
    }

    /**
     * Each header name is looked up on first use and cached in its field for the life of this
     * interceptor instance.
     */
    private var sdkKey: String? = null
    private fun getSdkKey(): String {
        return sdkKey ?: userAgentHeaderKey().also { sdkKey = it }
    }

    private var appChannel: String? = null
    private fun getAppChannel(): String {
        return appChannel ?: packageHeaderKey().also { appChannel = it }
    }

    private var platform: String? = null
    private fun getPlatform(): String {
        return platform ?: nonceHeaderKey().also { platform = it }
    }

    private var deviceId: String? = null
    private fun getDeviceId(): String {
        return deviceId ?: channelHeaderKey().also { deviceId = it }
    }

    private var token: String? = null
    private fun getToken(): String {
        return token ?: timestampHeaderKey().also { token = it }
    }

    private var language: String? = null
    private fun getLanguage(): String {
        return language ?: tokenHeaderKey().also { language = it }
    }

    private var appName: String? = null
    private fun getAppName(): String {
        return appName ?: versionHeaderKey().also { appName = it }
    }

    private var signature: String? = null
    private fun getSignature(): String {
        return signature ?: signatureHeaderKey().also { signature = it }
    }

    private var params: String? = null
    /**
     * The pieces are concatenated in this fixed order, so reordering them changes the salt and
     * every signature; the result is cached in params on first use, so later changes to
     * cachedFlags or any piece do not reach this instance.
     */
    private fun buildSignParams(): String {
        return params ?: (LoadingHelper.getCode() + ChatPrefs.getPrefKey() + DatePrefs.getDateCode() +
                PointsStats.getLevelChar() + FemaleHelloManager.getHelloSymbol() + FileStorage.saltC5() +
                buildSignChar() + getPermissionRequestKey() + DeleteFeedTextProvider().getText() +
                MessageDialogTool.saltC9() + HighlightGuideView.saltC10() + SearchUserActivity.keyChar +
                TeenModeActivity.getKeyChar() + ViewActivity.getKeyChar() + TabItem("", false).getCode() +
                AboutUsActivity.getSecretKey() + ApiClient.buildKeyChar() + FaceUnityManager.saltC17() +
                SaltHolder.saltC18() + OfflinePushManager.getKeyChar() + FaceBeautyProcessor.saltC20() +
                getSaltChar()).also {
            params = it
        }
    }
    /**
     * Char code cachedFlags * 6 + 6, e.g. cachedFlags 2 gives 18; it is the last piece of the
     * salt.
     */
    private fun getSaltChar(): String {
        return (ShixinApplication.instance.cachedFlags * 6 + 6).toChar().toString()
    }
}
