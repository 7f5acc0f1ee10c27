package com.vellavo.sx.view.refresh

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * The spinning ring of the pull-to-refresh header, usable alone as a loading spinner
 * (setStyle, setColorSchemeColors, setArrowEnabled/setArrowScale, start/stop).
 */
class RefreshDrawable(context: Context) : CircularProgressDrawable(context)
