/*
 * A zero-argument callback returning R, usable as a Kotlin lambda through SAM conversion.
 */
package app.function

fun interface Action<out R> : Function<R> {
    fun invoke(): R
}
