/*
 * Carries an unread count and type, both zero when left out.
 */
package event

data class UnReadMessageEvent(val num: Int = 0, val type: Int = 0)
