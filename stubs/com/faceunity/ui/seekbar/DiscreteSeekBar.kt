// Stand-in for the FaceUnity UI library's discrete seek bar (com.faceunity.ui.seekbar); the
// library is not in the tree. A small working view: a SeekBar.
package com.faceunity.ui.seekbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

class DiscreteSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr)
