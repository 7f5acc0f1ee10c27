/*
 * A full-screen two-step guide popup that inflates the icon group layout and binds it in onCreate,
 * where a click listener goes on the root view. The first click hides group1 and shows group2. The
 * second click runs the stored action and dismisses the popup. clickStep is the only state that
 * carries over between clicks.
 */
package com.vellavo.sx.ui

import android.content.Context
import android.view.View
import com.vellavo.sx.R
import com.lxj.xpopup.impl.FullScreenPopupView
import app.binding.IconGroupBinding
import app.util.setHidden as setGone
import app.util.setVisible

class GuidePopup protected constructor(context: Context) : FullScreenPopupView(context) {

    private var binding: IconGroupBinding? = null
    private lateinit var action: () -> Unit
    /**
     * 0 while the first guide step is shown; onClick sets it to 1 after the first click and never
     * sets it back.
     */
    private var clickStep: Int = 0

    override fun getImplLayoutId(): Int {
        return R.layout.icon_group
    }

    override fun onCreate() {
        super.onCreate()
        binding = IconGroupBinding.bind(popupImplView)
        binding?.rootLayout?.setOnClickListener { view: View -> onClick(this, view) }
    }

    // The first click switches to the second guide step, the next one runs the action and closes.
    private fun onClick(
        popup: GuidePopup,
        view: View,
    ) {
        if (popup.clickStep == 0) {
            popup.binding?.group1?.setGone()
            popup.binding?.group2?.setVisible()
            popup.clickStep = 1
        } else {
            // action is lateinit, so it must be assigned before this point, or reading it throws
            // UninitializedPropertyAccessException.
            popup.action.invoke()
            popup.dismiss()
        }
    }

    fun getAction(): () -> Unit {
        return action
    }
}
