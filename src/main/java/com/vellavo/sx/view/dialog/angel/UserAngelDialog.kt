/*
 * Shows a confirmation card that offers to spend coins on a gift for a user, with that user's
 * current avatar or a default image, and a subtitle sentence in three coloured parts. The
 * constructor first wires two clickable texts: one only closes the dialog, and the other runs the
 * optional callback and then closes it. After that it fills in the image and the subtitle.
 */
package com.vellavo.sx.view.dialog.angel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import com.vellavo.sx.R
import com.vellavo.sx.view.dialog.customdialog.CustomDialogSuperView
import app.binding.CardBinding
import app.util.loadImage
import app.util.setNotFastClickListener

@SuppressLint("ViewConstructor")
class UserAngelDialog(context: Context,
    val coin: Int = 99,
    val nowAngelAvatar: String?,
    val userId: Int,
    action: (() -> Unit)? = null) : CustomDialogSuperView(context) {

    private var mBinding: CardBinding? = CardBinding.inflate(LayoutInflater.from(context),
            this, true)

    init {
        // Tapping dateText only dismisses the dialog. It never calls action.
        mBinding?.dateText?.setNotFastClickListener {
            doDismiss()
        }
        mBinding?.titleText?.setNotFastClickListener {
            // This action is the constructor parameter, because the local val with the same name
            // is declared further down and is not yet in scope here.
            action?.invoke()
            doDismiss()
        }

        // Both a null and an empty avatar string fall back to the bundled drawable.
        if (nowAngelAvatar.isNullOrEmpty()) {
            mBinding?.cardImage?.setImageResource(R.drawable.icon_angel_default)
        } else {
            mBinding?.cardImage?.loadImage(nowAngelAvatar)
        }

        val final = SpannableStringBuilder()
        val content = SpannableString("您仅需花费")
        content.setSpan(
                ForegroundColorSpan(Color.parseColor("#222222")),
                0,
                content.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        final.append(content)

        // Only the coin segment gets the highlight colour. With coin = 99 the text reads "99金币",
        // which has length 4, so the span covers 0 to 4.
        val action = SpannableString("${coin}金币")
        action.setSpan(
                ForegroundColorSpan(Color.parseColor("#FEA820")),
                0,
                action.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        final.append(action)

        val after = SpannableString("的礼物就可以守护他/她")
        after.setSpan(
                ForegroundColorSpan(Color.parseColor("#222222")),
                0,
                after.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        final.append(after)
        mBinding?.subtitleText?.text = final
    }
}
