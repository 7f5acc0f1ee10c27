/*
 * Callbacks a presenter uses to report errors and toggle loading.
 */
package com.vellavo.photopicker.base

interface LoadingView {

    fun onError(throwable: Throwable)

    fun onShowLoading()

    fun onHideLoading()

}
