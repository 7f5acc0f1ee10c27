/*
 * Shows a four-character code as four separate boxes, each with its own cursor, all driven by the
 * text of one input field in the inflated layout. Every change to that field goes through
 * afterTextChanged, which redraws the boxes with setSms and then passes the full text to the
 * listener set by setListener. setSms decides where the cursor sits. One shared ValueAnimator
 * blinks whichever cursor view is held in currentCursor. Tapping the view opens the keyboard and
 * redraws the boxes, and destroy removes the animator.
 */
package com.vellavo.sx.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.ItemEditRowBinding
import app.util.showKeyboard
import app.util.hideKeyboard
import app.util.setInvisible
import app.util.setNotFastClickListener
import app.util.setVisible

class TeenModeCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var codeChangedListener: ((String) -> Unit)? = null
    /**
     * Box i shows character i of the field text, and inputCursorViews[i] is that box's cursor.
     * Both arrays start as four nulls and are filled from the binding in init.
     */
    private val inputTextViews: Array<TextView?> by lazy {
        arrayOf(null, null, null, null)
    }
    private val inputCursorViews: Array<View?> by lazy {
        arrayOf(null, null, null, null)
    }
    private var currentCursor: View? = null
    private var cursorAnimator: ValueAnimator? = null
    private var binding: ItemEditRowBinding? = null

    init {
        binding = ItemEditRowBinding.inflate(LayoutInflater.from(context), this, true)
        inputTextViews[0] = binding?.titleText
        inputTextViews[1] = binding?.captionText
        inputTextViews[2] = binding?.valueText
        inputTextViews[3] = binding?.footerText

        inputCursorViews[0] = binding?.sectionOne
        inputCursorViews[1] = binding?.sectionThree
        inputCursorViews[2] = binding?.sectionFive
        inputCursorViews[3] = binding?.sectionSeven
        // The animator must exist before setSms("") runs, because that call places the cursor in
        // box 0 and starts the animator to blink it.
        initCursorAnim()
        setSms("")
        binding?.searchField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setSms(s?.toString() ?: "")
                // This also fires with an empty string when the field is emptied, including
                // through clear().
                codeChangedListener?.invoke(s?.toString() ?: "")
            }
        })
        setNotFastClickListener {
            showSoftInput()
            // Redrawing after a tap restarts the blink at the first empty box.
            setSms(binding?.searchField?.text?.toString() ?: "", true)
        }
    }

    private fun cancelCursorAnim() {
        inputCursorViews.forEach {
            it?.setInvisible()
        }
        cursorAnimator?.cancel()
        currentCursor = null
    }

    private fun initCursorAnim() {
        // With a linear interpolator, the integer value is 0 for the first half of each 1000 ms
        // cycle and 1 for the rest. The cursor is therefore visible for about half a second and
        // hidden for about half a second, repeating until cancelled.
        cursorAnimator = ValueAnimator.ofInt(0, 2)
        cursorAnimator?.duration = 1000
        cursorAnimator?.repeatCount = ValueAnimator.INFINITE
        cursorAnimator?.repeatMode = ValueAnimator.RESTART
        cursorAnimator?.interpolator = LinearInterpolator()
        cursorAnimator?.addUpdateListener {
            val value = it.animatedValue as Int
            currentCursor?.apply {
                if (value == 0) {
                    setVisible()
                } else {
                    setInvisible()
                }
            }
        }
    }

    private fun setSms(sms: String, hasClicked: Boolean = false) {
        // Example with "12": boxes 0 and 1 get the digits, box 2 equals the length and gets the
        // blinking cursor, and box 3 only has its cursor hidden. Only the first four characters
        // are shown. At length 4, box 3 stops the animation and hides every cursor. Order matters:
        // showCursor hides all cursors first, so later boxes may only hide their own.
        val smsLength = sms.length
        inputTextViews.forEachIndexed { index, textView ->
            textView?.apply {
                setText(if (smsLength > index) sms[index].toString() else "")
                if (smsLength == index) {
                    showCursor(index)
                } else if (index == 3 && smsLength == 4 && hasClicked) {
                    cancelCursorAnim()
                } else if (index == 3 && smsLength == 4 && !hasClicked) {
                    cancelCursorAnim()
                } else {
                    inputCursorViews[index]?.setInvisible()
                }
            }
        }
    }

    private fun showCursor(index: Int) {
        // Hiding every cursor first keeps at most one visible once the animator runs on the new
        // one.
        cancelCursorAnim()
        currentCursor = inputCursorViews[index]
        cursorAnimator?.start()
    }

    fun showSoftInput() {
        binding?.searchField?.let { it.showKeyboard() }
    }

    fun hideSoftInput() {
        binding?.searchField?.let { it.hideKeyboard() }
    }

    fun clear() {
        // Setting the text fires the watcher, so the boxes reset and the listener receives an
        // empty code.
        binding?.searchField?.setText("")
    }

    fun destroy() {
        // After this, showCursor still records a cursor, but nothing blinks because the animator
        // is gone.
        cancelCursorAnim()
        cursorAnimator = null
    }

    fun setListener(codeChangedListener: (String) -> Unit) {
        this.codeChangedListener = codeChangedListener
    }

    fun getCode(): String {
        return binding?.searchField?.text?.toString() ?: ""
    }
}
