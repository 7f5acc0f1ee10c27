/*
 * A plain process-wide counter with no locking, and resetUnread sets it back to zero.
 */
package app.session

/** The unread message count shown on the message tab; logout clears it. */
object UnreadCounter {
    var unread: Int = 0

    fun resetUnread() {
        unread = 0
    }
}
