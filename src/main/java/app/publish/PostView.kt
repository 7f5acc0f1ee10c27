/*
 * Callbacks the publisher uses: LoadingView plus a success notice.
 */
package app.publish

import com.vellavo.photopicker.base.LoadingView

interface PostView : LoadingView {

    fun onPublishSuccess()

}
