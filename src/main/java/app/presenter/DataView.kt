/*
 * Callbacks that DataPresenter drives: a page of official messages or one topic's detail,
 * alongside the LoadingView methods.
 */
package app.presenter

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.OfficialMessage
import com.vellavo.chat.entity.Topic

interface DataView : LoadingView {
    fun showList(list: List<OfficialMessage>)
    fun showDetail(topic: Topic)
}
