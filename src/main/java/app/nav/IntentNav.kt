/*
 * Builds explicit Intents for an activity class and starts them, with or without a request code.
 * Each key/value pair is copied into the intent as an extra, using the putExtra overload that
 * matches the value's runtime type. The vararg overloads only forward to the array overloads.
 */
package app.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import org.jetbrains.anko.AnkoException
import java.io.Serializable

object IntentNav {
    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        // Putting extras is skipped for an empty array, so the intent carries no extras at all.
        if (params.isNotEmpty()) putExtras(intent, params)
        return intent
    }

    @JvmStatic
    fun startActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(createIntent(ctx, activity, params))
    }

    @JvmStatic
    fun startActivityForResult(act: Activity, activity: Class<out Activity>, requestCode: Int, params: Array<out Pair<String, Any?>>) {
        act.startActivityForResult(createIntent(act, activity, params), requestCode)
    }

    /** The same, for the callers that pass the extras as pairs (or none), as anko's do. */
    @JvmStatic
    @JvmName("startActivityWithPairs")
    fun startActivity(ctx: Context, activity: Class<out Activity>, vararg params: Pair<String, Any?>) {
        // A vararg parameter arrives as an Array, so this forwards to the array overload. Both
        // overloads have the same JVM signature, which is why @JvmName gives them different names.
        startActivity(ctx, activity, params)
    }

    @JvmStatic
    @JvmName("startActivityForResultWithPairs")
    fun startActivityForResult(act: Activity, activity: Class<out Activity>, requestCode: Int, vararg params: Pair<String, Any?>) {
        startActivityForResult(act, activity, requestCode, params)
    }

    @JvmStatic
    private fun putExtras(intent: Intent, pairs: Array<out Pair<String, Any?>>) {
        // An unsupported value throws partway through the loop. The exception leaves createIntent,
        // so no activity is started.
        for (p in pairs) {
            val key = p.first
            val v = p.second
            when (v) {
                // The cast selects a single overload, because a bare null would match several. The
                // key is still stored, with a null value.
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, v)
                is Long -> intent.putExtra(key, v)
                is CharSequence -> intent.putExtra(key, v)
                is String -> intent.putExtra(key, v)
                is Float -> intent.putExtra(key, v)
                is Double -> intent.putExtra(key, v)
                is Char -> intent.putExtra(key, v)
                is Short -> intent.putExtra(key, v)
                is Boolean -> intent.putExtra(key, v)
                is Serializable -> intent.putExtra(key, v)
                is Bundle -> intent.putExtra(key, v)
                is Parcelable -> intent.putExtra(key, v)
                is Array<*> -> when {
                    // These checks test the array's runtime element type, not its contents. An
                    // Array<Any> holding only strings still reaches the throw.
                    v.isArrayOf<CharSequence>() -> intent.putExtra(key, v)
                    v.isArrayOf<String>() -> intent.putExtra(key, v)
                    v.isArrayOf<Parcelable>() -> intent.putExtra(key, v)
                    else -> throw AnkoException("Intent extra $key has wrong type ${v::class.java.name}")
                }
                is IntArray -> intent.putExtra(key, v)
                is LongArray -> intent.putExtra(key, v)
                is FloatArray -> intent.putExtra(key, v)
                is DoubleArray -> intent.putExtra(key, v)
                is CharArray -> intent.putExtra(key, v)
                is ShortArray -> intent.putExtra(key, v)
                is BooleanArray -> intent.putExtra(key, v)
                else -> throw AnkoException("Intent extra $key has wrong type ${v::class.java.name}")
            }
        }
    }
}
