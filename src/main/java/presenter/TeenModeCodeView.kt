/*
 * Callbacks for the teen-mode SMS step: the code was sent or could not be, and the verify step
 * failed. Each failure carries its error.
 */
package presenter

import com.vellavo.photopicker.base.LoadingView

/** The teen-mode SMS step as its presenter reports to it. */
interface TeenModeCodeView : LoadingView {
    fun onCodeSent()
    fun onSendCodeError(error: Throwable)
    /** The SMS code was accepted: teen mode may be switched off. */
    fun disableTeenMode()
    fun onVerifyError(error: Throwable)
}
