/*
 * Callback contract that receives progress updates as one Long value.
 */
package app.listener

interface ProgressListener {
    fun onProgress(progress: Long)
}
