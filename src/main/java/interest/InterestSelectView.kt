/*
 * Callbacks of the interest picker; errors and loading come from LoadingView.
 */
package interest

import com.vellavo.chat.entity.Tag
import com.vellavo.photopicker.base.LoadingView

interface InterestSelectView : LoadingView {
    /** All official tags of the requested interest category. */
    fun onInterestsLoaded(lists: List<Tag>)
}
