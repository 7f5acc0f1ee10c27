/*
 * Functional interface for three-argument callbacks; its single method is invoke.
 */
package app.function

fun interface ThreeArgFunction<in P1, in P2, in P3, out R> : Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
