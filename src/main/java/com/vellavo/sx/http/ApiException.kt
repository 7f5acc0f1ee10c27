/*
 * Error raised with the response code and a separate error code.
 */
package com.vellavo.sx.http

class ApiException(
    message: String,
    val code: Int,
    val errorCode: Int
) : Throwable(message)
