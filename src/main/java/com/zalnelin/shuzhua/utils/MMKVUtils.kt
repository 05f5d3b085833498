/*
 * Typed get/put wrappers over MMKV's default store, plus key names for the activation,
 * privacy-consent and fallback-OAID entries. The store is fetched lazily on first access, so MMKV
 * must be initialized before any method here is called. Every method shares that one instance.
 * Getters return the supplied default when a key is missing.
 */
package com.zalnelin.shuzhua.utils

import com.tencent.mmkv.MMKV

object MMKVUtils {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still get a single
     * instance.
     */
    private val mmkv: MMKV by lazy { getDefaultMmkv() }

    private fun getDefaultMmkv(): MMKV {
        return MMKV.defaultMMKV()
    }

    const val KEY_USER_ACTIVATED: String = "key_user_activated"
    const val KEY_PRIVACY_AGREED: String = "key_privacy_agreed"
    const val KEY_FALLBACK_OAID: String = "key_fallback_oaid"

    // --- 简便方法 ---
    fun getString(key: String, defaultValue: String = ""): String {
        // decodeString can return null, so the default is applied a second time.
        return mmkv.decodeString(key, defaultValue) ?: defaultValue
    }

    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return mmkv.decodeFloat(key, defaultValue)
    }

    fun putFloat(key: String, value: Float) {
        mmkv.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }

    /**
     * Wipes every key in the default store, including the three flags above.
     */
    fun clear() {
        mmkv.clearAll()
    }
}
