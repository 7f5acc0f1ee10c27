/*
 * Process-wide settings that start enabled with an AndroidLogger. setLogger(null) makes logger()
 * return null, so callers must handle a null logger.
 */
package app.log

/**
 * Where [AppLog] writes: the [Logger] in use (the Android log unless another is set) and whether
 * logging is on.
 */
object LogSink {
    private var enabled = true
    private var logger: Logger? = AndroidLogger()

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun logger(): Logger? = logger

    fun setLogger(logger: Logger?) {
        this.logger = logger
    }
}
