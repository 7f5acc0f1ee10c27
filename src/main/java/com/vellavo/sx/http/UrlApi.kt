package com.vellavo.sx.http

import okhttp3.ResponseBody as E_2
import retrofit2.http.GET as f_2
import retrofit2.http.Streaming as w_2
import retrofit2.http.Url as y_2

interface UrlApi {

    /**
     * The full URL is passed per call, and the plain client adds no signing or conversion.
     */
    @f_2
    @w_2
    suspend fun fetchUrl(@y_2 url: String): E_2
}
