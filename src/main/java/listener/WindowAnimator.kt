/*
 * Contract for building the enter and exit Animators of a window's content view, given its layout
 * params, its WindowManager and a SidePattern.
 */
package listener

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern

interface WindowAnimator {
    fun createEnterAnimator(
        contentView: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        host: SidePattern,
    ): Animator

    fun createExitAnimator(
        contentView: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        host: SidePattern
    ): Animator
}
