/*
 * Its only effect is its type: updateDrawState leaves the paint untouched.
 */
package span

import android.text.TextPaint
import android.text.style.CharacterStyle

/** Marks the text beside an icon span; it leaves the text's look as it is. */
class SpaceSpan : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) = Unit
}
