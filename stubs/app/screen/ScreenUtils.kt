// Stand-in for the FaceUnity beauty SDK's screen helper (app.screen.ScreenUtils); the SDK is not
// in the tree.
package app.screen

import android.content.Context
import android.util.DisplayMetrics

object ScreenUtils {
    @JvmStatic
    fun displayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics
}
