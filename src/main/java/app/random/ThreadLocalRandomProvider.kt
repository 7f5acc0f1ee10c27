/*
 * Adapts the calling thread's ThreadLocalRandom to Kotlin's Random, with an exclusive upper bound;
 * the file-level suppression permits extending the internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/** Random source backed by `java.util.concurrent.ThreadLocalRandom`. */
internal class ThreadLocalRandomProvider : kotlin.random.AbstractPlatformRandom() {
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override val impl: Random get() = ThreadLocalRandom.current()
}
