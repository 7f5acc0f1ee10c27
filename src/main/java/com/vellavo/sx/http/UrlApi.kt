/*
 * Retrofit GET to any caller-given URL, returning the raw body streamed rather than buffered.
 */
package com.vellavo.sx.http

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UrlApi {

    @GET
    @Streaming
    suspend fun fetchUrl(@Url url: String): ResponseBody
}
