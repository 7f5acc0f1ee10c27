/*
 * Wraps one integer count in an object for passing around.
 */
package event

class CountHolder(val count :Int)
