/*
 * Reads a string from the app's manifest meta-data and builds random strings of uppercase letters
 * and digits.
 */
package com.zalnelin.shuzhua.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import java.util.Random

object LUtils {

    /**
     * Returns "" when the package lookup fails or the key is absent. Returns null when
     * Bundle.getString finds no string value. Every "UNIFIEDPUSH-" occurrence is removed from the
     * result.
     */
    fun getMetaValue(context: Context, key: String?): String? {
        var metaData: BaseBundle? = null
        var metaValue: String? = ""
        try {
            val ai = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            ai?.let {
                metaData = it.metaData
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        metaData?.let {
            if (it.containsKey(key)) {
                metaValue = it.getString(key)
            }
        }
        return metaValue?.replace("UNIFIEDPUSH-", "")
    }

    /**
     * Each character is a letter A–Z (65 plus 0..25) or a digit, with even odds. A length of zero
     * or less gives "".
     */
    fun getRandomCharAndNum(length: Int): String {
        var str = ""
        val random = Random()
        repeat(length) {
            if (random.nextBoolean()) {
                str += (65 + random.nextInt(26)).toChar() // 大写字母
            } else {
                str += random.nextInt(10).toString() // 数字
            }
        }
        return str
    }
}
