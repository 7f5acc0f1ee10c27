package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/** Random source backed by `java.util.concurrent.ThreadLocalRandom`. */
class ThreadLocalRandomProvider : z8.a_2() {
    /**
     * until is exclusive; ThreadLocalRandom throws if from is not below until.
     */
    override fun e(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun f(): Random = ThreadLocalRandom.current()
}
