// Small stand-in for Anko's AnkoInternals (org.jetbrains.anko.internals): builds intents whose
// extras come from name/value pairs and starts them.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import org.jetbrains.anko.AnkoException
import java.io.Serializable

object AnkoInternals {
    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        if (params.isNotEmpty()) fillIntentArguments(intent, params)
        return intent
    }

    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = createIntent(ctx, activity, params)
        // A non-Activity context gets FLAG_ACTIVITY_NEW_TASK in this stub, unlike Anko, whose
        // internalStartActivity starts the intent without adding any flag. With Anko, the same
        // call from a non-Activity context can be refused by Android. Here it starts the activity
        // in a new task.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    @JvmStatic
    fun internalStartActivityForResult(act: Activity, activity: Class<out Activity>, requestCode: Int, params: Array<out Pair<String, Any?>>) {
        act.startActivityForResult(createIntent(act, activity, params), requestCode)
    }

    @JvmStatic
    fun noGetter(): Nothing = throw AnkoException("Property does not have a getter")

    @Suppress("UNCHECKED_CAST")
    private fun fillIntentArguments(intent: Intent, params: Array<out Pair<String, Any?>>) {
        for ((key, v) in params) {
            when (v) {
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
                    v.isArrayOf<CharSequence>() -> intent.putExtra(key, v as Array<CharSequence>)
                    v.isArrayOf<String>() -> intent.putExtra(key, v as Array<String>)
                    v.isArrayOf<Parcelable>() -> intent.putExtra(key, v as Array<Parcelable>)
                    else -> throw AnkoException("Intent extra $key has wrong type ${v.javaClass.name}")
                }
                is IntArray -> intent.putExtra(key, v)
                is LongArray -> intent.putExtra(key, v)
                is FloatArray -> intent.putExtra(key, v)
                is DoubleArray -> intent.putExtra(key, v)
                is CharArray -> intent.putExtra(key, v)
                is ShortArray -> intent.putExtra(key, v)
                is BooleanArray -> intent.putExtra(key, v)
                else -> throw AnkoException("Intent extra $key has wrong type ${v.javaClass.name}")
            }
        }
    }
}
