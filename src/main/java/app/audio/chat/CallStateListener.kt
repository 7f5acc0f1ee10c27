/*
 * Callbacks the call UI receives. Only onMediaStateChanged has a default empty body.
 */
package app.audio.chat

import com.vellavo.chat.entity.AudioUser

interface CallStateListener {
    fun onStateChanged(state: CallManager.CallStatus)
    fun onDurationText(text: String)
    fun onPeerInfo(user: AudioUser?)
    fun onMediaStateChanged(isSmallFloat: Boolean, isHandsFree: Boolean) {}
    fun onTick()
}
