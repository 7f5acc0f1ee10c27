/*
 * Declares a two-way result callback whose success and failure branches each receive a code and a
 * message.
 */
package app.listener2

interface ResultCallback {

    fun onSuccess(code: Int, message: String)

    fun onFailure(code: Int, message: String)
}
