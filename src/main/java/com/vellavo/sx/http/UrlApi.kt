package com.vellavo.sx.http

import J8.E_2
import i9.f_2
import i9.w_2
import i9.y_2

interface UrlApi {

    /**
     * The full URL is passed per call, and the plain client adds no signing or conversion.
     */
    @f_2
    @w_2
    suspend fun fetchUrl(@y_2 url: String): E_2
}
