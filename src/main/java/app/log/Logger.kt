/*
 * The contract for a log backend: one method per level, plus an e overload that takes a Throwable.
 */
package app.log

/**
 * UI 无关的日志接口
 */
interface Logger {
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun w(tag: String, msg: String)
    fun e(tag: String, msg: String)
    fun e(tag: String, msg: String, error: Throwable)
}
