/*
 * Supplies PermissionX's rationale dialog as a Material alert with a title, the stored message and
 * two buttons; the positive one opens this app's details page in system settings.
 * setPermissionData must be called before the dialog is created, because onCreateDialog reads
 * message and getPermissionsToRequest reads deniedList. The button getters read the dialog kept in
 * builder, so they depend on onCreateDialog having run.
 */
package com.vellavo.sx.view

import com.permissionx.guolindev.dialog.RationaleDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.vellavo.sx.R

class SettingDialogFragment : RationaleDialogFragment() {
    var builder: AlertDialog? = null
    private var deniedList: List<String>? = null
    private var message: String? = null

    override fun getNegativeButton(): View? {
        builder?.getButton(AlertDialog.BUTTON_NEGATIVE)?.let {
            it.setTextColor(ContextCompat.getColor(it.context, R.color.color_000000))
            return it
        }
        return null
    }

    override fun getPermissionsToRequest(): List<String> {
        // Returns a new list copied from deniedList, or an empty one when no data was set.
        return deniedList?.toMutableList() ?: arrayListOf()
    }

    override fun getPositiveButton(): View {
        // builder is forced non-null here, so this throws if it is called before onCreateDialog.
        builder!!.getButton(AlertDialog.BUTTON_POSITIVE).let {
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            it.setTextColor(ContextCompat.getColor(it.context, 2131099697))
            return it
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext(), R.style.App_Dialog_Alert)
                .setTitle("权限申请")
                .setMessage(message ?: "")
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton("去设置", DialogInterface.OnClickListener { dialog, which ->
                    try {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The package-scheme URI names this app, so the settings screen opens on
                        // its own details page.
                        val uri = Uri.fromParts("package", context?.packageName, null)
                        intent.data = uri
                        this.startActivity(intent)
                    } catch (e: Exception) {

                    }
                }).create()

        // Applies the same colors and bold face as the button getters; each call is skipped when
        // getButton returns null.
        builder?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(builder?.context!!, R.color.color_000000))
        builder?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        builder?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(builder?.context!!, 2131099697))
        return builder!!
    }

    fun setPermissionData(message: String, deniedList: List<String>) {
        this.message = message
        this.deniedList = deniedList
    }
}
