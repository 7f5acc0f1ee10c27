/*
 * Wraps a single integer ID in an object for passing around.
 */
package event

class IdHolder(val id :Int)
