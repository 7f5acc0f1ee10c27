/*
 * Handles an incoming scheme intent without any UI of its own: on view init it passes the
 * launching intent to DeepLinkHandler, then finishes at once.
 */
package com.vellavo.sx.ui.container

import app.binding.ActivityBinding
import app.session.DeepLinkHandler
import com.vellavo.photopicker.base.BaseActivity

class SchemeCallbackActivity : BaseActivity<Nothing?, Nothing?,ActivityBinding>() {
    override fun bindPresenter() = null
    override fun bindLayout(): ActivityBinding = ActivityBinding.inflate(layoutInflater)

    override fun onViewInit() {
        DeepLinkHandler.handleIntent(this, intent)
        finish()
    }
}
