/*
 * Four-argument callback, not a fun interface, so implementations are object expressions.
 */
package app.function

interface FourArgFunction<in P1, in P2, in P3, in P4, out R> : Function<R> {
    fun call(p1: P1, p2: P2, p3: P3, p4: P4): R
}
