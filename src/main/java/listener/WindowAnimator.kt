package listener

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern as WindowHost

interface WindowAnimator {
    /**
     * Returns the animator for contentView entering, with the window state passed in alongside.
     */
    fun createEnterAnimator(
        contentView: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        host: WindowHost,
    ): Animator

    fun createExitAnimator(
        contentView: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        host: WindowHost
    ): Animator
}
