/*
 * Inflates a fixed layout whose subtitleText closes the dialog when tapped. Nothing else is wired
 * up, and no data is passed in.
 */
package com.vellavo.sx.view.dialog.angel

import android.content.Context
import android.view.LayoutInflater
import com.vellavo.sx.view.dialog.customdialog.CustomDialogSuperView
import app.binding.ItemAlbumBinding
import app.util.setNotFastClickListener

class UserAngelHideDialog(context: Context) : CustomDialogSuperView(context) {

    init {
        val mBinding = ItemAlbumBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.subtitleText.setNotFastClickListener {
            doDismiss()
        }
    }
}
