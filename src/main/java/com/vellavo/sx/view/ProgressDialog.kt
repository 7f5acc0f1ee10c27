/*
 * Wraps the platform progress dialog, setting a string-resource message and cancelability at
 * construction.
 */
package com.vellavo.sx.view

import android.content.Context

class ProgressDialog(context: Context, messageId: Int, cancelable: Boolean) : android.app.ProgressDialog(context) {
    init {
        setMessage(context.getString(messageId))
        setCancelable(cancelable)
    }
}
