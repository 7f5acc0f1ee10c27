package throttle

/**
 * Global click throttle: a single shared timestamp; a call within 1000ms of the
 * last executed action is ignored.
 */
object ClickThrottle {

    private var lastClickTime = 0L

    fun throttle(action: () -> Unit) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 1000L) {
            return
        }
        action.invoke()
        lastClickTime = now
    }
}
