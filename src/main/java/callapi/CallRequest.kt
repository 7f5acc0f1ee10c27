/*
 * Events reach this interface through CallListener, which renames several of them. onRoomJoined
 * also answers a token that is about to expire, onPeerIdReceived carries the room id, and
 * onRejected carries a message that is ready to show.
 */
package callapi

/**
 * What the call engine (CallBase) reports to the app, through callsignal.CallListener.
 */
interface CallRequest {
    /** The call ended after sender seconds (isFree: ended from the peer's side). */
    fun onCallEnded(sender: Long, roomId: String, isFree: Boolean)

    /** The peer cancelled, or the call could not go on. */
    fun onCancel()

    /** My invite is out: the peer's phone rings. */
    fun onRinging(msg: String?)

    /** An invite from peer; sender is the call type (1 voice, 2 video). */
    fun onInvited(peer: String?, smsList: List<String>?, isMicOn: Boolean, sender: Int, roomId: String, isFree: Boolean)

    /** A room token is needed (join or about to expire). */
    fun onRoomJoined(roomId: String)

    /**
     * CallListener passes one fixed message for a busy line and another for a refusal.
     */
    fun onRejected(msg: String?)

    fun onNoResponse(peerId: String?)

    /** I entered the room (its id); the peer has 20 s to come. */
    fun onPeerIdReceived(peerId: String?)

    fun onRemoteStream(streamId: String?)

    fun onConnected(peerId: String?)

    /** My own stream is up. */
    fun onStreamAdded(streamId: String)

    /** An invite to me timed out. */
    fun onTimeUp()

    /** true: my network is bad. */
    fun onMineNetworkQuality(isNotEnouth: Boolean)

    /** true: the peer's network is bad. */
    fun onOtherNetworkQuality(isNotEnouth: Boolean)

    /**
     * true when the peer's camera is off, because CallListener inverts its isOn flag.
     */
    fun onRemoteCamera(isClosed: Boolean)

    fun onTimerTick()

    fun onError(msg: String?)
}
