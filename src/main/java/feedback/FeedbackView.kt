/*
 * Called by the feedback presenter once a submission is accepted; errors arrive through
 * LoadingView.
 */
package feedback

import com.vellavo.photopicker.base.LoadingView

/** The feedback form as its presenter reports to it. */
interface FeedbackView : LoadingView {
    fun onSubmitSuccess()
}
