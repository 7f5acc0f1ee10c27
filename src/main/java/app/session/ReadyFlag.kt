/*
 * Stores a single private ready flag that callers can only set.
 */
package app.session

object ReadyFlag {

    private var ready = false

    fun setReady(ready: Boolean) {
        ReadyFlag.ready = ready
    }
}
