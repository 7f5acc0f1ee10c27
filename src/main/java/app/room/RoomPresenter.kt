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
        if (CallManager.cameraState.isInitialized()) {
            view?.showLoadError()
            return
        }
        ApiClient.apiService.getCameraConfig(roomId)
            .mapHttpResult()
            .subscribe(
                { config -> handleRoomSaved(config) },
                { error -> handleRoomError(error) }
            )
    }

    fun enterRoom(roomId: String, type: Int, speed: Int) {
        ApiClient.apiService.enterRoom(roomId, type, speed)
            .mapHttpResult()
            .subscribe(
                { id -> handleEnterSuccess(roomId, id) },
                { error -> handleEnterError(error) }
            )
    }

    private fun handleRoomSaved(config: CameraConfig) {
        CallManager.initCameraStatus(config)
        view?.showLoadError()
    }

    private fun handleRoomError(error: Throwable) {
        view?.showLoadError()
    }

    private fun handleEnterSuccess(roomId: String, peerId: Any) {
        view?.onRoomEntered(roomId)
    }

    private fun handleEnterError(error: Throwable) {
        EventBus.getDefault().post(ErrorEvent(error, duration = 1000L))
        view?.onError(error)
    }
}
