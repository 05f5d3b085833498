/*
 * Stateless helpers: a streamed MD5 hex digest of a file, and a UUID string derived from build
 * properties and a serial value. The only state is the mutable isLoadSuccess flag.
 */
package com.zalnelin.minisdk

import android.annotation.SuppressLint
import android.os.Build

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

object MiniUtils {
    var isLoadSuccess = false

    /**
     * Reads in 8 KB chunks, so memory use does not grow with file size. Returns null when MD5 is
     * unavailable and an empty string on any read failure.
     */
    fun getFileMD5(file: File): String? {
        return try {
            val buffer = ByteArray(8192)
            var len: Int
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { fis ->
                while (fis.read(buffer).also { len = it } != -1) {
                    digest.update(buffer, 0, len)
                }
            }
            val md5Bytes = digest.digest()
            val sb = StringBuilder(md5Bytes.size * 2)
            for (b in md5Bytes) {
                // Masking makes the byte unsigned and the zero pad keeps two digits per byte, so
                // 0x0A gives "0a" and -1 gives "ff". The 16 digest bytes yield 32 characters.
                val bt = b.toInt() and 0xFF
                if (bt < 0x10) {
                    sb.append("0")
                }
                sb.append(Integer.toHexString(bt))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            logD("NoSuchAlgorithmException", e)
            null
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(): String {
        @SuppressLint("MissingPermission")
        var serial = "serial"
        // Above API 28 a fixed value is used. On 26 to 28 getSerial may throw without permission,
        // which leaves "serial" in place.
        try {
            serial = if (Build.VERSION.SDK_INT > 28) {
                "mini_app"
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Build.getSerial()
            } else {
                Build.SERIAL
            }
        } catch (e: Exception) {

        }

        // The leading string literal makes every + a concatenation, so each length mod 10 appends
        // one digit rather than being summed; a six-letter brand adds "6".
        val m_szDevIDShort = "35" +
                Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.SUPPORTED_ABIS.size % 10 +
                Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 +
                Build.HOST.length % 10 +
                Build.ID.length % 10 +
                Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 +
                Build.TAGS.length % 10 +
                Build.TYPE.length % 10 +
                Build.USER.length % 10 //13 位
        // Both hash codes are sign-extended to Long, so the same build properties and API level
        // always give the same UUID text.
        return UUID(
            m_szDevIDShort.hashCode().toLong(), serial.hashCode()
                .toLong()
        ).toString()
    }
}
