package event

/**
 * The message [msgId] was revoked by its sender.
 */
class RevokeEvent(val msgId: String?)
