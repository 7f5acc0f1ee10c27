package com.vellavo.sx.view.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vellavo.chat.entity.BankInfo
import com.vellavo.sx.http.ApiClient
import app.binding.InputFormBinding
import app.util.handleError
import app.util.setHidden as hide
import app.util.mapHttpResult
import app.util.runOnMainThread as runOnMain
import app.util.setNotFastClickListener
import app.util.show
import app.util.showUnbindBankConfirm
import app.util.toast.showToastMessage

class BindBankCardPopup(context: Context, val onBindResult: (BankInfo) -> Unit) : BaseBottomPopup<InputFormBinding>(context){

    /**
     * Called after every edit to either field. Clear buttons show only for non-blank text, and the
     * confirm button is dimmed while either field is blank.
     */
    private fun refreshConfirmBtn(){
        val username = mBinding?.nameInput?.text
        val creditNum = mBinding?.cardNumberInput?.text
        if (username!=null && !username.isBlank()) mBinding?.clearNameButton?.show() else mBinding?.clearNameButton?.hide()
        if (creditNum!=null && !creditNum.isBlank()) mBinding?.clearCardNumberButton?.show() else mBinding?.clearCardNumberButton?.hide()

        // Dimming is visual only. The click still reaches addCard, which checks both fields again
        // and shows a toast.
        if (username==null || username.isBlank() || creditNum==null || creditNum.isBlank()) mBinding?.confirmButton?.alpha = 0.3f else mBinding?.confirmButton?.alpha = 1.0f
    }

    private fun addCard(){
        // The name is trimmed, so input made only of spaces counts as missing.
        var name = mBinding?.nameInput?.text?.toString()?.trim()
        if (name==null || name.isBlank()){
            showToastMessage("请输入姓名", 1)
        }else{
            // The grouping spaces added by the card watcher are removed, so only the digits are
            // sent.
            var creditCard = mBinding?.cardNumberInput?.text?.toString()?.replace(" ", "")
            if (creditCard==null || creditCard.isBlank()){
                showToastMessage("请输入银行卡号", 1)
            }else{
                ApiClient.api.bindBankCard(creditCard, name).mapHttpResult().subscribe({
                    // If the response has a blank bankNum, the entered digits are used, so the
                    // callback always gets a card number.
                    if (it.bankNum.isNullOrBlank()) it.bankNum = creditCard
                    onBindResult.invoke(it)
                    dismiss()
                }, { handleError(it) })
            }
        }
    }

    override fun initPopup() {
        mBinding?.closeButton?.setNotFastClickListener{
            // Closing asks for confirmation first. The popup is dismissed only if the user
            // confirms.
            showUnbindBankConfirm(context) {
                dismiss()
            }
        }
        mBinding?.clearNameButton?.setNotFastClickListener {
            mBinding?.nameInput?.setText("")
        }
        mBinding?.clearCardNumberButton?.setNotFastClickListener {
            mBinding?.cardNumberInput?.setText("")
        }
        mBinding?.confirmButton?.setNotFastClickListener {
            addCard()
        }

        mBinding?.nameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(str: Editable?) {
                refreshConfirmBtn()
            }
        })
        mBinding?.cardNumberInput?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Group the card number in blocks of four digits
                var input = s?.toString()?.replace(" ", "") ?: ""
                var i = 0
                // Each pass puts a space after the next four-digit block. Earlier blocks take five
                // characters each, so the split points are 4, 9, 14 and so on. For example,
                // "1234567890" becomes "1234 5678 90". Exactly eight digits give "1234 5678" with
                // no trailing space.
                while (input.length>4+i*5){
                    input = input.substring(0, 4+i*5)+" "+input.substring(4+i*5, input.length)
                    i+=1
                }
                // The watcher detaches around setText. Otherwise the rewrite would call
                // afterTextChanged again for every change.
                mBinding?.cardNumberInput?.removeTextChangedListener(this)
                mBinding?.cardNumberInput?.setText(input)
                mBinding?.cardNumberInput?.addTextChangedListener(this)
                // The caret moves to the end of the regrouped text after setText has run.
                runOnMain {
                    mBinding?.cardNumberInput?.setSelection(mBinding?.cardNumberInput?.text.toString().length)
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
