/*
 * Routes each call to the Logger that LogSink currently returns, but only while
 * LogSink.isEnabled() is true. If logger() returns null, the message is silently dropped.
 */
package app.log

/** 封装 [Logger] 的日志门面 */
object AppLog {
    fun d(tag: String, msg: String) {
        if (LogSink.isEnabled()) LogSink.logger()?.debug(tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (LogSink.isEnabled()) LogSink.logger()?.info(tag, msg)
    }

    fun w(tag: String, msg: String) {
        if (LogSink.isEnabled()) LogSink.logger()?.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (LogSink.isEnabled()) LogSink.logger()?.e(tag, msg)
    }

    fun e(tag: String, msg: String, error: Throwable) {
        if (LogSink.isEnabled()) LogSink.logger()?.e(tag, msg, error)
    }
}
