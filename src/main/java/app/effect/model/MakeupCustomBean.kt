/*
 * Holds a name resource id, a drawable and an optional list of double arrays, null by default.
 */
package app.effect.model

import android.graphics.drawable.Drawable
import java.util.ArrayList

data class MakeupCustomBean @JvmOverloads constructor(val nameRes: Int, val drawable: Drawable, val doubleArray: ArrayList<DoubleArray>? = null)
