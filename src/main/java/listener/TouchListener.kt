/*
 * Single-method callback that receives a MotionEvent from whatever code dispatches touches to it.
 */
package listener

import android.view.MotionEvent

interface TouchListener {
    fun onTouchEvent(motionEvent: MotionEvent)
}
