/*
 * Wraps one item ID so it travels as its own type.
 */
package event

class ItemIdHolder(val itemId: Int)
