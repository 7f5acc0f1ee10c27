/*
 * Shows a bottom popup whose middle text view holds two or three tappable bracketed titles, each
 * opening WebBrowserActivity with a title and page address, while two other text views either run
 * the caller's action or just close. initBinding hands the inflated layout to BaseBottomPopup, and
 * initPopup then reads mBinding to build the text and wire the clicks. phonePrivacy decides
 * whether a third title built from text and protocolUrl is appended.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TripleTextBinding
import app.util.setNotFastClickListener
import com.vellavo.sx.R
import com.vellavo.sx.ui.WebBrowserActivity
import com.vellavo.sx.view.span.CustomClickableSpan

/**
 * action runs only from the confirm view; text and protocolUrl are read only when phonePrivacy is
 * true.
 */
class PrivicyPopup(context: Context, val phonePrivacy: Boolean = true, val text: String? = null, val protocolUrl: String? = null, val action: () -> Unit) : BaseBottomPopup<TripleTextBinding>(context) {

    override fun initBinding(layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): TripleTextBinding {
        return TripleTextBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initPopup() {
        mBinding?.let { binding ->

            // Each bracketed title is six characters long, so the spans cover 0-6, 6-12 and the rest
            if (phonePrivacy) {
                val text = "《用户协议》《隐私政策》《${this.text}》"
                val spannableString = SpannableString(text)
                spannableString.setSpan(CustomClickableSpan(Color.parseColor("#222222")) {
                    WebBrowserActivity.start(context, context.getString(R.string.user_agreement), "https://api.app.example/static/user.html")
                }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(CustomClickableSpan(Color.parseColor("#222222")) {
                    WebBrowserActivity.start(context, context.getString(R.string.private_policy), "https://api.app.example/static/privacy_android.html")
                }, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The third span runs to text.length so it covers whatever this.text expands to:
                // with text "ABC" the string is 17 characters and the span is 12 to 17. A null or
                // blank protocolUrl makes the tap do nothing.
                spannableString.setSpan(CustomClickableSpan(Color.parseColor("#222222")) {
                    if (!protocolUrl.isNullOrBlank()) {
                        WebBrowserActivity.start(context, this.text ?: "", protocolUrl)
                    }
                }, 12, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.roomSongAuditStageTextTwo.apply {
                    setText(spannableString)
                    // LinkMovementMethod routes taps on the text to the ClickableSpans, without it
                    // the titles would not respond; the transparent highlight hides the tint shown
                    // while a span is pressed.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = Color.TRANSPARENT
                }
            } else {
                val text = "《用户协议》《隐私政策》"
                val spannableString = SpannableString(text)
                spannableString.setSpan(CustomClickableSpan(Color.parseColor("#222222")) {
                    WebBrowserActivity.start(context, context.getString(R.string.user_agreement), "https://api.app.example/static/user.html")
                }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(CustomClickableSpan(Color.parseColor("#222222")) {

                    WebBrowserActivity.start(context, context.getString(R.string.private_policy), "https://api.app.example/static/privacy_android.html")
                }, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.roomSongAuditStageTextTwo.apply {
                    setText(spannableString)
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = Color.TRANSPARENT
                }
            }

            // Confirming runs action before dismissing; the third view only closes the popup.
            setNotFastClickListener(binding.roomSongAuditStageTextOne) {
                action.invoke()
                dismiss()
            }

            setNotFastClickListener(binding.roomSongAuditStageTextThree) {
                dismiss()
            }

        }

    }
}
