/*
 * RxJava map step over ApiResponse: code 200 toasts any non-blank message and passes the response
 * on unchanged; any other code throws ApiException, after the buy-coin tip for error code 10014 or
 * the certification tip for 10024.
 */
package com.vellavo.sx.http

import app.util.showBuyCoinTip
import app.util.showCertificationTip
import app.util.toast.showToastMessage
import io.reactivex.functions.Function

class ResponseChecker<T> : Function<ApiResponse<out T>, ApiResponse<out T>> {

    override fun apply(apiResult: ApiResponse<out T>): ApiResponse<out T> {
        if (apiResult.code != 200) {
            if (apiResult.error_code != null && apiResult.error_code == 10014) {
                showBuyCoinTip()
                throw ApiException("金币不足", apiResult.code, 0)
            } else if(apiResult.error_code != null && apiResult.error_code == 10024){
                showCertificationTip()
                throw ApiException("", apiResult.code, 0)
            } else {
                // Other failures keep the server message or a fallback, and errorCode falls back
                // to code, e.g. code 500 with no error_code gives errorCode 500.
                throw ApiException(
                    apiResult.message ?: "未知错误",
                    apiResult.code,
                    apiResult.error_code?:apiResult.code
                )
            }
        } else {
            val text = apiResult.message
            if (text != null && !text.isBlank()) {
                showToastMessage(text)
            }
        }
        return apiResult
    }
}
