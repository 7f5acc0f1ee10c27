/*
 * Dialog view for editing a greeting text. The existing content appears only as the input hint,
 * and a counter tracks the typed length. Results go back through onAction, as TYPE_SAVE with the
 * new text or TYPE_DELETE with null. Closing with unsaved text first asks for confirmation through
 * showRemindDialog. Each action that completes closes the view through doDismiss.
 */
package com.vellavo.sx.view.dialog.customdialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.vellavo.chat.entity.RemindItem
import app.binding.EditHelloWordBinding
import app.util.toast.showToastMessage
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.showKeyboard
import app.util.showRemindDialog

/**
 * 编辑打招呼内容弹框
 * @param content  内容
 */
@SuppressLint("ViewConstructor")
class EditHelloWordDialog(context: Context, val content:String, val onAction:(type:Int,content:String?)->Unit) : CustomDialogSuperView(context) {
    /**
     * Action codes passed as the first argument of onAction.
     */
    companion object{
        const val TYPE_DELETE = 1
        const val TYPE_SAVE = 2
    }
    private var mBinding :EditHelloWordBinding? = null

    init {
        mBinding = EditHelloWordBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.run {
            closeView.setNotFastClickListener{
                // Only non-blank input triggers the reminder. There, the onCancel branch closes
                // the view, while the confirm branch is empty and leaves the dialog open for
                // further editing.
                if (!inputView.text.isNullOrBlank()) {
                    context.showRemindDialog(RemindItem("招呼内容未保存，离开将丢失",
                        yesText = "继续编辑", noText = "坚持离开"),onCancel = {
                        doDismiss()
                    }) {}
                } else {
                    doDismiss()
                }
            }

            // Content is set as the hint rather than the text, so the field starts empty. The
            // delete button is shown only when there is existing content to delete.
            if (content.isNotBlank()) {
                inputView.hint = content
                deleteView.setVisible()
            } else {
                deleteView.setGone()
            }
            inputView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                @SuppressLint("SetTextI18n")
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Shows the current length over 30, e.g. 12 typed characters give "12/30"; a
                    // null sequence counts as 0.
                    counterView.text = "${s?.length ?: 0}/30"
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            inputView.showKeyboard()
            deleteView.setNotFastClickListener {
                // The confirm dialog's confirm action performs the delete, passing null content
                // with TYPE_DELETE, then closes this dialog.
                context.showRemindDialog(RemindItem( "删除文字搭讪，可能降低回复率\n确认删除？"),onCancel = {
                }) {
                    onAction(TYPE_DELETE,null)
                    doDismiss()
                }
            }
            saveView.setNotFastClickListener{
                if (!inputView.text.isNullOrBlank()) {
                    // Text identical to the existing content is refused with a toast, without
                    // calling onAction or closing.
                    if (inputView.text?.toString() == content) {
                        this@EditHelloWordDialog.showToastMessage("内容没有改变哦..")
                        return@setNotFastClickListener
                    }
                    onAction(TYPE_SAVE,inputView.text?.toString())
                    doDismiss()
                } else {
                    this@EditHelloWordDialog.showToastMessage("您还没有输入哦...")
                }
            }
        }
    }
}
