/*
 * Carries one feed ID; being a data class, it compares by value.
 */
package event

data class DeleteFeedEvent(val feedId: Int)
