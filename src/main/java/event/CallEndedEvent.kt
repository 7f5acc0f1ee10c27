package event

/**
 * Posted when a call went back to idle.
 */
class CallEndedEvent
