/*
 * Wraps the default MMKV instance as a key-value store: put dispatches on the value's runtime type
 * to the matching encode overload, and each getter decodes with a caller-given default or false,
 * zero or "".
 */
package com.fenvolin.common.utils

import android.os.Parcelable

import com.tencent.mmkv.MMKV

import java.util.Collections

object SpUtil{
	var mmkv: MMKV

	init{
		// The !! makes first use of SpUtil throw if defaultMMKV returns null.
		mmkv = MMKV.defaultMMKV()!!
	}

	fun put(key: String, value: Any?) {
		// Values of any other type, including null, match no branch and nothing is stored.
		when (value) {
			is Boolean -> mmkv.encode(key, value)
			is String -> mmkv.encode(key, value)
			is Float -> mmkv.encode(key, value)
			is Int -> mmkv.encode(key, value)
			is Long -> mmkv.encode(key, value)
			is Double -> mmkv.encode(key, value)
			is ByteArray -> mmkv.encode(key, value)
		}
	}

	fun putStringSet(key: String, value: Set<String>?) {
		value?.apply {
			mmkv.encode(key, this)
		}
	}

	fun <T : Parcelable> get(key: String, value: T?) {
		value?.apply {
			mmkv.encode(key, this)
		}
	}

	fun removeValueForKey(key: String) {
		mmkv.removeValueForKey(key)
	}

	fun clearAll() {
		mmkv.clearAll()
	}

	fun getBoolean(key: String, defaultValue: Boolean): Boolean {
		return mmkv.decodeBool(key, defaultValue)
	}

	fun getBoolean(key: String): Boolean? = getBoolean(key, false)

	fun getDouble(key: String, defaultValue: Double): Double {
		return mmkv.decodeDouble(key, defaultValue)
	}

	fun getDouble(key: String): Double = getDouble(key, 0.0)

	fun getFloat(key: String, defaultValue: Float): Float {
		return mmkv.decodeFloat(key, defaultValue)
	}

	fun getFloat(key: String): Float? = getFloat(key, 0f)

	fun getInt(key: String, defaultValue: Int): Int {
		return mmkv.decodeInt(key, defaultValue)
	}

	fun getInt(key: String): Int = getInt(key, 0)

	fun getLong(key: String, defaultValue: Long): Long {
		return mmkv.decodeLong(key, defaultValue)
	}

	fun getLong(key: String): Long = getLong(key, 0)

	fun getString(key: String, defaultValue: String): String {
		// A null decode result becomes "", so this never returns null.
		return mmkv.decodeString(key, defaultValue) ?: ""
	}

	fun getString(key: String): String = getString(key, "")

	fun getByteArray(key: String): ByteArray? {
		return mmkv.decodeBytes(key)
	}

	fun putStringSet(key: String): Set<String>? {
		// An absent key yields an empty set.
		return mmkv.decodeStringSet(key, Collections.emptySet())
	}

	fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>): T {
		return mmkv.decodeParcelable(key, tClass)
	}

}
