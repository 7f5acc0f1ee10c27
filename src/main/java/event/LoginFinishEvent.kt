package event

/**
 * Posted when a login or registration is done; the sign-in screens finish on it.
 */
class LoginFinishEvent
