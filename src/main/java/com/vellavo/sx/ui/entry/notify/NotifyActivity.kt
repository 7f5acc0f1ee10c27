/*
 * Routes a tapped push-popup notification: onCreate opens the main screen if it is running,
 * otherwise the launch screen, then finishes at once; onSysNoticeOpened ignores the title, summary
 * and extras.
 */
package com.vellavo.sx.ui.entry.notify

import android.os.Bundle
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.vellavo.sx.launch.FlashLaunchActivity
import com.vellavo.sx.ui.container.MainActivity

/**
 * 阿里云推送的阿里系统弹窗消息的处理
 */
class NotifyActivity : AndroidPopupActivity() {
    override fun onSysNoticeOpened(title: String?, summary: String?, extMap: MutableMap<String, String>?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (MainActivity.isActivityRunning()) {
            MainActivity.launch(this)
        } else {
            FlashLaunchActivity.start(this)
        }
        finish()
    }
}
