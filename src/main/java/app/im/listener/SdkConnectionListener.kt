/*
 * Every callback writes one fixed message through logIm and changes no state. Being kicked offline
 * or having an expired signature is logged the same way, with no re-login attempted here.
 */
package app.im.listener

import app.util.logIm
import com.tencent.imsdk.v2.V2TIMSDKListener

/**
 * The IM connection and login state (registered by ChatManager.init): each change is written to
 * the IM log.
 */
class SdkConnectionListener : V2TIMSDKListener() {

    override fun onConnecting() {
        logIm("IM 连接中")
    }

    override fun onConnectSuccess() {
        logIm("IM 连接成功")
    }

    override fun onConnectFailed(code: Int, error: String?) {
        logIm("IM 连接失败：$code, $error")
    }

    override fun onKickedOffline() {
        logIm("IM 账号在其他设备登录")
    }

    override fun onUserSigExpired() {
        logIm("IM 登录票据已过期")
    }
}
