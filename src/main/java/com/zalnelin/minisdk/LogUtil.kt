package com.zalnelin.minisdk

import android.util.Log

/**
 * The mini-program SDK's log, under one tag.
 */
object LogUtil {
    private const val TAG = "MiniSdk"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun dx(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}

fun logD(msg: String, e: Throwable) {
    Log.d("MiniSdk", msg, e)
}
