/*
 * Pairs a feed ID with a float ratio and a nullable flag that defaults to false.
 */
package event

class ThumbState(val feedId: Int, val ratio: Float, val flag: Boolean? = false)
