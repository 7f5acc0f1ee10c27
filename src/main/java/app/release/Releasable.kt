/*
 * Declares the one callback that releaseAll invokes on each registered object.
 */
package app.release

interface Releasable {
    fun onRelease()
}
