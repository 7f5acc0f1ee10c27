// Small stand-in for Anko's write-only view properties (org.jetbrains.anko: backgroundResource,
// imageResource, textColor): setting one calls the matching Android setter.
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

var View.backgroundResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(v) = setBackgroundResource(v)

var ImageView.imageResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(v) = setImageResource(v)

var TextView.textColor: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(v) = setTextColor(v)
