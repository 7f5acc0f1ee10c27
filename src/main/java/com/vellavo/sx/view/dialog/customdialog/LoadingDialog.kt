/*
 * Plain dialog view that only inflates the loading layout into itself and adds no behavior.
 */
package com.vellavo.sx.view.dialog.customdialog

import android.content.Context
import android.view.LayoutInflater
import com.vellavo.sx.R

class LoadingDialog(context: Context) : CustomDialogSuperView(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.loading_dialog,this,true)
    }
}
