/*
 * The WeChat SDK opens this activity with a payment result. onCreate and onNewIntent both hand the
 * intent to an IWXAPI, which calls back onResp; the response goes to PayManager and the activity
 * finishes.
 */
package com.vellavo.sx.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.session.PayManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果回调Activity
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    /**
     * This stays null until onCreate runs, and the safe calls skip handling until then.
     */
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取 IWXAPI 实例
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
        // 处理回调 Intent
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent makes later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    /**
     * Requests sent from WeChat are ignored; only responses are handled.
     */
    override fun onReq(request: BaseReq) {
    }

    override fun onResp(response: BaseResp) {
        // 将响应交给 PayManager 处理，处理完成后 finish 自身
        PayManager.onWeChatResponse(response)
        finish()
    }
}
