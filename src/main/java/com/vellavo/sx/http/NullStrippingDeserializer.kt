/*
 * Deletes every property whose value is JSON null from an object tree, in place, then binds the
 * pruned object with the supplied Gson for the requested type. removeNulls recurses into nested
 * objects and into objects held directly in arrays.
 */
package com.vellavo.sx.http

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Gson 反序列化器，在反序列化之前递归剥离 JSON 中的 null 字段。
 *
 * 注意：此适配器仅剥离对象属性值为 null 的键，数组中的 null 元素保持不变。
 */
class NullStrippingDeserializer(
    private val gson: Gson) : JsonDeserializer<Any> {

    /**
     * 递归遍历 JSON，将值为 null 的属性从 JsonObject 中移除
     */
    private fun removeNulls(jsonObject: JsonObject) {
        val iterator = jsonObject.keySet().iterator()

        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = jsonObject.get(key)

            when {
                value is JsonObject -> removeNulls(value)
                // Only object elements of an array are descended into, so an array nested inside
                // an array is not searched for null properties.
                value is JsonArray -> {
                    // 数组保持原样，但递归处理数组中每个元素
                    value.forEach { element ->
                        if (element is JsonObject) {
                            removeNulls(element)
                        }
                    }
                }
                // Removing through the iterator keeps the running key iteration valid while the
                // entry leaves the object.
                value is JsonNull -> iterator.remove()
            }
        }
    }

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Any {
        // A non-object element, such as an array or a bare JSON null, fails this cast with
        // ClassCastException.
        val jsonObject = element as JsonObject
        removeNulls(jsonObject)
        return gson.fromJson(jsonObject, type)
    }
}
