/*
 * A screen for editing one piece of text within a minimum and maximum length, returning the edited
 * text to the caller. start packs title, content, limits and hint into the intent extras, and
 * onViewInit reads them back to fill the header, hint, text and a character counter. An
 * InputFilter caps typing at the maximum, and a text watcher refreshes the counter on each change.
 * Tapping the title text calls submitContent, which rejects text shorter than the minimum and
 * otherwise sets RESULT_OK with the text under "content". The back icon finishes without setting a
 * result.
 */
package com.vellavo.sx.ui

import android.app.Activity
import com.vellavo.photopicker.base.LoadingView
import android.content.Intent
import android.text.InputFilter
import android.widget.Toast
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import app.binding.SearchInputBinding
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import app.nav.IntentNav
import app.util.hideKeyboard
import app.util.setNotFastClickListener
import app.util.showKeyboard

class TextEditorActivity : BaseActivity<LoadingView, Nothing, SearchInputBinding>() {
    companion object {
        fun start(
            context: Activity,
            requestCode: Int,
            title: String,
            content: String,
            minLength: Int,
            maxLength: Int,
            hint: String? = null
        ) {
            // These extra keys must match the ones read in onViewInit; hint may be null.
            IntentNav.startActivityForResult(
                context,
                TextEditorActivity::class.java,
                requestCode,
                arrayOf("title" to title,
                "content" to content,
                "min" to minLength,
                "max" to maxLength,
                "hint" to hint),
            )
        }
    }

    private lateinit var mTitle: String
    private lateinit var mContent: String
    private var minLength: Int = 0
    private var maxLength: Int = 0
    private var hint: String? = null

    override fun bindLayout(): SearchInputBinding {
        return SearchInputBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): Nothing? = null

    override fun needImmersion(): Boolean {
        return false
    }

    override fun onViewInit() {

        // Missing string extras fall back to an empty string so the lateinit fields are always
        // set.
        mTitle = intent.getStringExtra("title") ?: ""
        mContent = intent.getStringExtra("content") ?: ""
        hint = intent.getStringExtra("hint")
        minLength = intent.getIntExtra("min", 0)
        // When no "max" extra is given this is 0, and the LengthFilter below then rejects every
        // typed character.
        maxLength = intent.getIntExtra("max", 0)

        mBinding?.includedItem?.iconImage?.setNotFastClickListener {
            finish()
        }
        mBinding?.includedItem?.titleText?.also {
            it.text = "完成"
        }?.setNotFastClickListener {
            submitContent()
        }
        mBinding?.includedItem?.subtitleText?.text = mTitle
        // Counter shows current length against the maximum, e.g. content "abc" with max 20 formats
        // the resource with 3 and 20.
        mBinding?.textView?.text = getString(R.string.length_limit_unit, mContent.length, maxLength)
        mBinding?.editText?.hint = hint
        mBinding?.editText?.setText(mContent)
        mBinding?.editText?.showKeyboard()

        // The filter is set after setText, so initial content longer than maxLength is kept rather
        // than cut.
        mBinding?.editText?.filters = arrayOf(InputFilter.LengthFilter(maxLength));


        mBinding?.editText?.textChangedListener {
            onTextChanged { text, _, _, _ ->
                mBinding?.textView?.text = getString(R.string.length_limit_unit, text?.length ?: 0, maxLength)
            }
        }
    }

    /**
     * Called from the title text click; the result is delivered to the caller's onActivityResult
     * under the request code given to start.
     */
    private fun submitContent() {
        // A null Editable counts as length 0, so with minLength above 0 it fails the check.
        val length = mBinding?.editText?.text?.length ?: 0
        // E.g. minLength 5 and 3 typed characters shows the minimum-length toast and keeps the
        // screen open.
        if (length < minLength) {
            val content = getString(R.string.length_min_limit_unit, minLength)
            Toast.makeText(this, content, Toast.LENGTH_SHORT).apply { show() }
            return
        }
        mBinding?.editText?.hideKeyboard()
        val intent = Intent()
        intent.putExtra("content", mBinding?.editText?.text?.toString() ?: "")
        setResult(RESULT_OK, intent)
        finish()
    }
}
