/*
 * Shows a modal 30-second countdown that closes itself when time runs out, or earlier through the
 * recharge or close buttons. init inflates the layout, starts the countdown coroutine and wires
 * both buttons. The coroutine then updates the text and progress until it ends or
 * onDetachedFromWindow cancels it.
 */
package com.vellavo.sx.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.binding.DialogChatCountdownBinding
import app.util.tryAction as runSafely
import app.util.setNotFastClickListener
import com.vellavo.sx.view.dialog.customdialog.CustomDialogSuperView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class ChatCountdownDialog constructor(
    context: Context,
    private val onRecharge : () -> Unit
) : CustomDialogSuperView(context) {

    private var mBinding: DialogChatCountdownBinding? = null

    private var totalTime : Float = 0F

    private var countdownJob : Job? = null

    init {
        mBinding = DialogChatCountdownBinding.inflate(LayoutInflater.from(context),this,true)
        showView()
        // This is set after showView() has already launched the loop. The loop body only runs once
        // Dispatchers.Main dispatches it, so when built on the main thread it reads 30 here rather
        // than the initial 0.
        totalTime = 30F
    }

    private fun showView(){
        timeDown()
        // Recharge reports through onRecharge, closes this dialog, then opens the coin recharge
        // sheet.
        mBinding?.rechargeButton.setNotFastClickListener {
            onRecharge()
            doDismiss()
            CoinRechargeBottomDialog(context).show()
        }
        mBinding?.closeButton.setNotFastClickListener {
            doDismiss()
        }
    }

    // Counts totalTime down in 0.1 s steps every 100 ms, then closes the dialog
    private fun timeDown(){
        countdownJob = GlobalScope.launch(Dispatchers.Main) {
            while (totalTime > 0F){
                mBinding?.countdownText?.text = totalTime.toInt().toString()
                // This maps seconds left to a percentage of 30, so 15 s gives 50. The label above
                // truncates, so 29.9 shows 29.
                mBinding?.progressView?.setProgress(totalTime * 100 / 30)
                totalTime -= 0.1F
                delay(100)
            }
            doDismiss()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runSafely {
            // Cancelling stops the loop from writing to the views of a detached dialog or calling
            // doDismiss again.
            countdownJob?.cancel()
        }
        countdownJob = null
    }
}
