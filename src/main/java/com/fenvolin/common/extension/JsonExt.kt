/*
 * Shared Gson and Moshi instances back these helpers. Parse failures are logged through
 * Throwable.d and turned into null instead of being thrown.
 */
package com.fenvolin.common.extension

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

private val gson = Gson()
private val moshi = Moshi.Builder().build()

/** JSON 对象转 Map（数字为 Double），解析失败返回 null */
fun json2map(json: String): Map<String, Any>? = try {
    gson.fromJson<Map<String, Any>>(json, object : TypeToken<Map<String, Any>>() {}.type)
} catch (e: JsonSyntaxException) {
    // Only JsonSyntaxException is caught, so other exceptions from Gson still reach the caller.
    e.d()
    null
}

@JvmName("stringJson2map")
fun String.json2map(): Map<String, Any>? = json2map(this)

fun Any.toJson(): String = gson.toJson(this)

/** 按给定类型用 Moshi 序列化，失败返回 null */
fun Map<*, *>.toJson(type: Type): String? = try {
    // moshi.adapter(type) picks the adapter for the given Type, and any failure, including a type
    // with no adapter, yields null.
    moshi.adapter<Map<*, *>>(type).toJson(this)
} catch (e: Exception) {
    e.d()
    null
}

fun <T> String.toModel(clazz: Class<T>): T? = try {
    gson.fromJson(this, clazz)
} catch (e: JsonSyntaxException) {
    e.d()
    null
}

/** 从 Map 中取字符串值，缺失时给默认值 */
fun getString(map: Map<*, *>?, key: String, default: String): String = map?.get(key)?.toString() ?: default
