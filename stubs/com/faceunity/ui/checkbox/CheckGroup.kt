// Stand-in for the FaceUnity UI library's check group (com.faceunity.ui.checkbox); the library is
// not in the tree. A small working view: a LinearLayout that keeps at most one of its
// CheckBoxCompat children checked.
package com.faceunity.ui.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class CheckGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    var checkedId: Int = View.NO_ID
        private set
    var onCheckedChangeListener: ((CheckGroup, Int) -> Unit)? = null

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is CheckBoxCompat) {
            child.onCheckedChangeListener = { box, isChecked -> onChildChecked(box, isChecked) }
            if (child.isChecked) onChildChecked(child, true)
        }
    }

    fun check(id: Int) {
        if (id == View.NO_ID) clearCheck() else findViewById<CheckBoxCompat>(id)?.isChecked = true
    }

    fun clearCheck() {
        for (i in 0 until childCount) (getChildAt(i) as? CheckBoxCompat)?.isChecked = false
        setCheckedId(View.NO_ID)
    }

    private fun onChildChecked(box: CheckBoxCompat, isChecked: Boolean) {
        if (isChecked) {
            for (i in 0 until childCount) {
                val other = getChildAt(i)
                if (other !== box && other is CheckBoxCompat) other.isChecked = false
            }
            setCheckedId(box.id)
        } else if (box.id == checkedId) {
            setCheckedId(View.NO_ID)
        }
    }

    private fun setCheckedId(id: Int) {
        if (checkedId == id) return
        checkedId = id
        onCheckedChangeListener?.invoke(this, id)
    }
}
