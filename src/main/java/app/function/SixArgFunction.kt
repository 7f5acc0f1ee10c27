/*
 * Functional interface for six-argument callbacks, so a lambda can implement it.
 */
package app.function

fun interface SixArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, out R>:Function<R>{
    fun call(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6): R
}
