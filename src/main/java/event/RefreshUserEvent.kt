package event

/**
 * Asks for the current user to be loaded again from the server.
 */
class RefreshUserEvent
