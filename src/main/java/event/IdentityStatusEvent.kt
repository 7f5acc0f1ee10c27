package event

/**
 * Posted when the identity verification status changed.
 */
class IdentityStatusEvent
