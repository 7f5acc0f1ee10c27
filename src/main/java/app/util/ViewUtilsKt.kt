/*
 * Helpers for common view wiring: clickable span text, blur setup, text watchers, click listeners
 * and small string helpers. Functions that take a view accept null and then do nothing; the
 * @JvmName extension variants only forward to the plain functions. buildPrivacySpannable uses
 * indexesOf to find every occurrence of each agreement title, and its result needs
 * setSpannableText for the movement method that makes those spans tappable.
 */
package app.util

import app.util.tryAction as runSafely
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.function.FourArgFunction
import com.vellavo.sx.R
import com.vellavo.sx.ui.WebBrowserActivity
import com.vellavo.sx.view.NotFastClickListener
import com.vellavo.sx.view.span.CustomClickableSpan
import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView
import android.graphics.Color

/**
 * 执行点击回调
 */
private fun runAction(action: () -> Unit, view: View) {
    action.invoke()
}

/**
 * 设置文字样式
 */
@JvmName("setSpannableTextOn")
fun TextView?.setSpannableText(span: SpannableString) = setSpannableText(this, span)

/**
 * LinkMovementMethod routes taps to ClickableSpans; the transparent highlight hides the coloured
 * flash over a tapped span.
 */
fun setSpannableText(view: TextView?, span: SpannableString) {
    view?.apply {
        text = span
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
}

/**
 * 应用模糊效果
 */
fun applyBlur(view: BlurView?, target: BlurTarget?) {
    // Without a target nothing is set up; a null view with a target also does nothing.
    if (target == null)
        return
    runSafely {
        // API level S and later get radius 15, earlier levels 10.
        val radius = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            15f
        } else {
            10f
        }
        view?.setupWith(target)
            ?.setBlurRadius(radius)
    }
}

/**
 * 设置EditText监听事件，文本改变回调
 */
fun addTextWatcher(
    text: EditText?,
    beforeChanged: FourArgFunction<CharSequence?, Int, Int, Int, Unit> = object :
        FourArgFunction<CharSequence?, Int, Int, Int, Unit> {
        override fun call(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
        }
    },
    onChanged: FourArgFunction<CharSequence?, Int, Int, Int, Unit> = object :
        FourArgFunction<CharSequence?, Int, Int, Int, Unit> {
        override fun call(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
        }
    },
    afterChanged: (p1: Editable?) -> Unit
) {
    // The no-op defaults let callers pass only afterChanged; each call adds another watcher
    // without removing earlier ones, so calling twice on one EditText fires both.
    text?.addTextChangedListener(
        object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                beforeChanged.call(p0, p1, p2, p3)
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                onChanged.call(p0, p1, p2, p3)
            }

            override fun afterTextChanged(p0: Editable?) {
                afterChanged.invoke(p0)
            }

        }
    )
}

/**
 * 设置点击事件
 */
fun setNotFastClickListener(view: View?, action: (() -> Unit)?) {
    // Null clears the listener; otherwise the action is wrapped in NotFastClickListener.
    if (action == null) {
        view?.setOnClickListener(null)
    } else {
        view?.setOnClickListener(NotFastClickListener(action))
    }
}

/** The same, called on the view. */
@JvmName("setNotFastClickListenerOn")
fun View?.setNotFastClickListener(action: (() -> Unit)?) = setNotFastClickListener(this, action)

/**
 * 创建隐私协议和用户协议的Span
 */
fun buildPrivacySpannable(context: Context?): SpannableString {
    // Without a context an empty SpannableString is returned, never null.
    if (context != null) {
        val content = context.getString(R.string.login_agreement)
        val span = SpannableString(content)

        // Each of the four titles is searched in the agreement text, and every occurrence becomes
        // a main-colour span that opens WebBrowserActivity with the title minus its 《 》 brackets
        // and its page.
        runSafely {
            val privacyPolicy: String =
                context.getString(R.string.private_policy_terms_of_service)
            val userAgreement: String =
                context.getString(R.string.user_terms_of_service)
            val collectionList: String =
                context.getString(R.string.user_information_collection_checklist)
            val SdkPrivacy: String =
                context.getString(R.string.sdk_list_information_collection)
            // Span ends are start plus title length, so a 6-character title found at 10 covers
            // indexes 10 to 15.
            indexesOf(content, privacyPolicy).forEach {
                span.setSpan(
                    CustomClickableSpan(
                        context.resources.getColor(R.color.main_color),
                        object : () -> Unit {
                            override fun invoke() {
                                WebBrowserActivity.launcher.start(
                                    context,
                                    privacyPolicy.replace("《", "").replace("》", ""),
                                    "https://api.app.example/static/privacy_android.html"
                                )
                            }
                        }
                    ), it, it + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            indexesOf(content, userAgreement).forEach {
                span.setSpan(
                    CustomClickableSpan(
                        context.resources.getColor(R.color.main_color),
                        object : () -> Unit {
                            override fun invoke() {
                                WebBrowserActivity.launcher.start(
                                    context,
                                    userAgreement.replace("《", "").replace("》", ""),
                                    "https://api.app.example/static/user.html"
                                )
                            }
                        }
                    ), it, it + userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            indexesOf(content, collectionList).forEach {
                span.setSpan(
                    CustomClickableSpan(
                        context.resources.getColor(R.color.main_color),
                        object : () -> Unit {
                            override fun invoke() {
                                WebBrowserActivity.launcher.start(
                                    context,
                                    collectionList.replace("《", "").replace("》", ""),
                                    "https://api.app.example/static/user_information_collection_checklist.html"
                                )
                            }
                        }

                    ), it, it + collectionList.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            indexesOf(content, SdkPrivacy).forEach {
                span.setSpan(
                    CustomClickableSpan(
                        context.resources.getColor(R.color.main_color),
                        object : () -> Unit {
                            override fun invoke() {
                                WebBrowserActivity.launcher.start(
                                    context,
                                    SdkPrivacy.replace("《", "").replace("》", ""),
                                    "https://api.app.example/static/privacy_sdk.html"
                                )
                            }
                        }
                    ), it, it + SdkPrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        }
        return span
    }
    return SpannableString("")
}

/**
 * 遍历查找文本
 */
fun indexesOf(s: String?, child: String): List<Int> {
    // Collects start indexes of non-overlapping matches, since the search resumes after each one:
    // "aaaa" with "aa" gives [0, 2]; a null s gives an empty list.
    val list = mutableListOf<Int>()
    if (s != null) {
        // An empty child would match at the same index forever, as index += 0 never advances;
        // blank input returns early.
        if (s.isBlank() || child.isBlank()) return list
        var index = 0
        do {
            if (s.indexOf(child, index) == -1) break
            index = s.indexOf(child, index)
            list.add(index)
            index += child.length
        } while (true)
    }
    return list
}

/**
 * 形如5.0的float转为5
 */
fun formatFloat(f: Float?): String {
    // Null gives an empty string; only a trailing ".0" is cut, so 5.0f gives "5" and 5.5f stays
    // "5.5".
    if (f == null)
        return ""
    var s = f.toString()
    runSafely {
        if (s.endsWith(".0"))
            s = s.substring(0, s.length - 2)
    }
    return s
}

/**
 * 设置ConstraintLayout中group的点击事件
 */
@JvmName("setGroupClickListenerOn")
fun Group?.setGroupClickListener(action: (() -> Unit)) = setGroupClickListener(this, action)

fun setGroupClickListener(group: Group?, action: (() -> Unit)) {
    // Each id referenced by the group is looked up from the root view and passed to
    // setNotFastClickListener; an id not found yields null, which that function ignores.
    group?.referencedIds?.forEach {
        val v = group.rootView.findViewById<View>(it)
        setNotFastClickListener(v, action)
    }
}

/**
 * 设置普通点击事件
 */
/** The same as setClickAction(view, action), called on the view. */
@JvmName("setClickActionOn")
fun View?.setClickAction(action: (() -> Unit)) = setClickAction(this, action)

fun setClickAction(view: View?, action: (() -> Unit)) {
    // Plain listener without NotFastClickListener, so every tap runs the action.
    view?.setOnClickListener {
        runAction(action, it)
    }
}
