package event

/**
 * Asks for the unread message count to be counted again.
 */
class RefreshUnreadEvent
