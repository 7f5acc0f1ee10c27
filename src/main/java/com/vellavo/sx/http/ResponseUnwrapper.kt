package com.vellavo.sx.http

import app.util.showBuyCoinTip
import app.util.showCertificationTip
import app.util.toast.showToastMessage
import io.reactivex.functions.Function

/**
 * 解包 ApiResponse<T>，code != 200 抛出 ApiException，否则获取 data
 */
internal class ResponseUnwrapper<T>() : Function<ApiResponse<T>, T> {
    override fun apply(response: ApiResponse<T>): T {
        // Any non-200 code throws, so callers only get data from successful responses. Codes 10014
        // and 10024 show a prompt before throwing.
        if (response.code != 200) {
            when(response.error_code){
                10014->{
                    showBuyCoinTip()
                    throw ApiException("金币不足", response.code, 0)
                }
                10024 ->{
                    showCertificationTip()
                    throw ApiException("", response.code, 0)
                }
                else ->throw ApiException(response.message ?: "未知错误", response.code,response.error_code?:response.code)
            }
        }
        val message = response.message
        // A successful response with a non-blank message still toasts it.
        if (message != null && !message.isBlank()) {
            showToastMessage(message)
        }

        // RxJava's map takes no null: a 200 reply without data hands on Unit, so it still reaches onNext.
        @Suppress("UNCHECKED_CAST")
        return response.data ?: Unit as T
    }
}
