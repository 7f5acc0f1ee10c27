/*
 * Callbacks that RoomPresenter uses after entering a room and after loading room info, on top of
 * LoadingView.
 */
package app.room

import com.vellavo.photopicker.base.LoadingView

interface RoomView : LoadingView {
    fun onRoomEntered(roomId: String)
    fun showLoadError()
}
