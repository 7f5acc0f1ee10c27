/*
 * A bottom popup that collects a cardholder name and a card number, then binds the card through
 * ApiClient.apiService.bindBank. Text watchers on both fields call refreshConfirmBtn on every edit
 * to toggle the clear icons and dim the confirm button, and the card field also regroups itself
 * into blocks of four. Tapping confirm runs addCard, which validates both fields, strips the
 * spaces and sends the request. A successful result goes to onBindResult and closes the popup,
 * while an error goes to handleError.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vellavo.chat.entity.BankInfo
import com.vellavo.sx.http.ApiClient
import app.binding.InputFormBinding
import app.util.showErrorToast as handleError
import app.util.setHidden as hide
import app.util.mapHttpResult
import app.util.runOnMainThread as runOnMain
import app.util.setNotFastClickListener
import app.util.setVisible as show
import app.util.showUnbindBankConfirm
import app.util.toast.showToastMessage
import android.widget.Toast

class BindBankCardPopup(context: Context, val onBindResult: (BankInfo) -> Unit) : BaseBottomPopup<InputFormBinding>(context){

    /**
     * Only checks whether text is present, not its format: each clear icon shows when its field
     * holds non-blank text, and the confirm button drops to 0.3 alpha when either field is blank.
     * The button stays clickable at low alpha, so addCard repeats the checks and shows a toast
     * instead.
     */
    private fun refreshConfirmBtn(){
        val username = mBinding?.softInputFormTop1Edit?.text
        val creditNum = mBinding?.softInputFormTop2Edit?.text
        if (username!=null && !username.isBlank()) mBinding?.softInputFormTop1ShowImage?.show() else mBinding?.softInputFormTop1ShowImage?.hide()
        if (creditNum!=null && !creditNum.isBlank()) mBinding?.softInputFormTop2HideImage?.show() else mBinding?.softInputFormTop2HideImage?.hide()

        if (username==null || username.isBlank() || creditNum==null || creditNum.isBlank()) mBinding?.softInputFormBtn?.alpha = 0.3f else mBinding?.softInputFormBtn?.alpha = 1.0f
    }

    private fun addCard(){
        var name = mBinding?.softInputFormTop1Edit?.text?.toString()?.trim()
        if (name==null || name.isBlank()){
            showToastMessage("请输入姓名", Toast.LENGTH_LONG)
        }else{
            // The grouping watcher puts spaces into this field, so they are removed before
            // sending; for example "1234 5678 901" is sent as "12345678901".
            var creditCard = mBinding?.softInputFormTop2Edit?.text?.toString()?.replace(" ", "")
            if (creditCard==null || creditCard.isBlank()){
                showToastMessage("请输入银行卡号", Toast.LENGTH_LONG)
            }else{
                ApiClient.apiService.bindBank(creditCard, name).mapHttpResult().subscribe({
                    // If the server returns no card number, the entered number is written into the
                    // result, so onBindResult still gets a number to show.
                    if (it.bankNum.isNullOrBlank()) it.bankNum = creditCard
                    onBindResult.invoke(it)
                    dismiss()
                }, { handleError(it) })
            }
        }
    }

    override fun initPopup() {
        // This icon opens the unbind confirmation rather than clearing a field; confirming there
        // closes the popup.
        mBinding?.softInputFormTop1HideImage?.setNotFastClickListener{
            context.showUnbindBankConfirm {
                dismiss()
            }
        }
        mBinding?.softInputFormTop1ShowImage?.setNotFastClickListener {
            mBinding?.softInputFormTop1Edit?.setText("")
        }
        mBinding?.softInputFormTop2HideImage?.setNotFastClickListener {
            mBinding?.softInputFormTop2Edit?.setText("")
        }
        mBinding?.softInputFormBtn?.setNotFastClickListener {
            addCard()
        }

        mBinding?.softInputFormTop1Edit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(str: Editable?) {
                refreshConfirmBtn()
            }
        })
        mBinding?.softInputFormTop2Edit?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Group the card number in blocks of four digits
                var input = s?.toString()?.replace(" ", "") ?: ""
                var i = 0
                // Each pass inserts a space after the next four-digit block, and offsets step by 5
                // because every earlier block has already gained a space. For "12345678901": i=0
                // gives "1234 5678901", i=1 gives "1234 5678 901", and at i=2 the length 13 is not
                // above 14, so the loop stops.
                while (input.length>4+i*5){
                    input = input.substring(0, 4+i*5)+" "+input.substring(4+i*5, input.length)
                    i+=1
                }
                // The watcher is detached around setText so the rewrite does not re-enter
                // afterTextChanged and loop.
                mBinding?.softInputFormTop2Edit?.removeTextChangedListener(this)
                mBinding?.softInputFormTop2Edit?.setText(input)
                mBinding?.softInputFormTop2Edit?.addTextChangedListener(this)
                // Moves the caret to the end of the regrouped text, posted so it runs after the
                // setText update.
                runOnMain {
                    mBinding?.softInputFormTop2Edit?.setSelection(mBinding?.softInputFormTop2Edit?.text.toString().length)
                }
                refreshConfirmBtn()
            }
        })
    }

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): InputFormBinding {
        return InputFormBinding.inflate(layoutInflater, parent, attachToParent)
    }

}
