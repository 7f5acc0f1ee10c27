/*
 * Callbacks UserDetailPresenter invokes with request results; onError, used for failures, is not
 * declared here, so it comes from the LoadingView supertype.
 */
package U5

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.Intimacy
import com.vellavo.chat.entity.UserAngel
import com.vellavo.chat.entity.UserFeed
import com.vellavo.chat.entity.UserInfo
import com.vellavo.chat.entity.UserWealthDetail

/**
 * View for user detailed information.
 */
interface UserDetailView : LoadingView {

    fun onIntimacy(info: Intimacy?)

    fun onTags(tags: List<UserFeed>)

    fun onRecords(records: UserWealthDetail)

    fun onProfile(profile: UserAngel)

    fun onBlockResult(info: UserInfo)
}
