package app.release

/** Internal holder for [Releasable]s registered on a view tag. */
internal class ReleaseCallbackList {
    private val callbacks = mutableListOf<Releasable>()

    fun releaseAll() {
        // The list is never cleared here, so each release repeats every call.
        for (i in callbacks.lastIndex downTo 0) {
            callbacks[i].onRelease()
        }
    }
}
