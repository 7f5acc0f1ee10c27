/*
 * Carries a friend state change for one user over the event bus; as a data class, two events with
 * equal fields compare equal.
 */
package event

/**
 * The friend state with [userId] changed: [isFriend] is true when both sides like each other.
 * [isWatchEnabled] lets receivers set their "I like" flag from it too; [ended] marks a relation
 * that was ended.
 */
data class MatchEvent(
    val userId: Int,
    val isFriend: Boolean,
    val isWatchEnabled: Boolean = false,
    val ended: Boolean = false
) {
    /**
     * The same value as isFriend under another name.
     */
    val matched: Boolean get() = isFriend
}
