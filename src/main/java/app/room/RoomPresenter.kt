/*
 * Loads camera rights for a room and updates a room's type and speed through ApiClient, then
 * reports the outcome to RoomView. Both requests pass through mapHttpResult before subscribing,
 * and all view calls go through getView()?..
 */
package app.room

import app.audio.chat.CallManager
import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.chat.entity.CameraConfig
import com.vellavo.sx.http.ApiClient
import event.ErrorEvent
import org.greenrobot.eventbus.EventBus

class RoomPresenter : WeakViewPresenter<RoomView>() {
    fun fetchRoomInfo(roomId: Int?) {
        // When CallManager's camera state is already initialized, no request is made and the view
        // is notified at once.
        if (CallManager.cameraState.isInitialized()) {
            getView()?.showLoadError()
            return
        }
        ApiClient.apiService.getCameraRights(roomId)
            .mapHttpResult()
            .subscribe(
                { config -> handleRoomSaved(config) },
                { error -> handleRoomError(error) }
            )
    }

    fun enterRoom(roomId: String, type: Int, speed: Int) {
        ApiClient.apiService.updateRoom(roomId, type, speed)
            .mapHttpResult()
            .subscribe(
                { id -> handleEnterSuccess(roomId, id) },
                { error -> handleEnterError(error) }
            )
    }

    /**
     * Stores the fetched CameraConfig through CallManager.initCameraStatus before notifying the
     * view.
     */
    private fun handleRoomSaved(config: CameraConfig) {
        CallManager.initCameraStatus(config)
        getView()?.showLoadError()
    }

    private fun handleRoomError(error: Throwable) {
        getView()?.showLoadError()
    }

    /**
     * The id returned by updateRoom is not used; the view is given the roomId that was sent.
     */
    private fun handleEnterSuccess(roomId: String, peerId: Any) {
        getView()?.onRoomEntered(roomId)
    }

    /**
     * A failure is both posted on EventBus as an ErrorEvent with a 1000 ms duration and handed to
     * the view's onError.
     */
    private fun handleEnterError(error: Throwable) {
        EventBus.getDefault().post(ErrorEvent(error, duration = 1000L))
        getView()?.onError(error)
    }
}
