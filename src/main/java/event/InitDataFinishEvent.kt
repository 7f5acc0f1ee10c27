package event

/**
 * Posted when the data a login needs has been loaded; the sign-in screens finish on it.
 */
class InitDataFinishEvent
