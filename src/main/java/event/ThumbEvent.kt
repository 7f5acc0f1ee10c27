/*
 * Carries a feed ID and its thumbed flag, compared by value.
 */
package event

data class ThumbEvent(val feedId: Int, val thumbed: Boolean)
