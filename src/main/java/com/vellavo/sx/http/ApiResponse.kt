/*
 * Server reply envelope Gson fills: code, message, message_duration, data and error_code.
 */
package com.vellavo.sx.http

/**
 * 接口返回数据
 */
class ApiResponse<T> {

    val code: Int = 1

    var message: String? = null
        private set

    val message_duration: Int? = null

    var data: T? = null
        private set

    var error_code: Int? = null
        private set

}
