/*
 * Provides a single delay term, which getDelay returns as 0.
 */
package throttle

object Throttler {
    /** A term of ShixinApplication.getCachedFlags. Placeholder: the original value is not in the tree. */
    fun getDelay(): Int = 0
}
