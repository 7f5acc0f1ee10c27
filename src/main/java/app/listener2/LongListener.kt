/*
 * Declares a countdown callback that receives the milliseconds still remaining on each tick.
 */
package app.listener2

interface LongListener {

    fun onTick(millisUntilFinished: Long)
}
