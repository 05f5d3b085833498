package com.zalnelin.shuzhua

import com.zalnelin.minisdk.MiniUtils
import com.zalnelin.shuzhua.utils.LUtils
import com.zalnelin.shuzhua.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun appStartsThroughTheManifest() {
        // onCreate ran: MMKV initialised (storage works) and libmsaoaidsec loaded (else it throws)
        assertSame(TestHost.app(), App.context)
        MMKVUtils.putString("k", "v")
        assertEquals("v", MMKVUtils.getString("k"))
    }

    @Test
    fun mmkvUtilsKeepsAndRemovesEachType() {
        MMKVUtils.putString("s", "text")
        MMKVUtils.putInt("i", 7)
        MMKVUtils.putLong("l", 1L shl 40)
        MMKVUtils.putFloat("f", 2.5f)
        MMKVUtils.putBoolean("b", true)
        assertEquals("text", MMKVUtils.getString("s"))
        assertEquals(7, MMKVUtils.getInt("i"))
        assertEquals(1L shl 40, MMKVUtils.getLong("l"))
        assertEquals(2.5f, MMKVUtils.getFloat("f"), 0f)
        assertTrue(MMKVUtils.getBoolean("b"))
        MMKVUtils.remove("s")
        assertEquals("fallback", MMKVUtils.getString("s", "fallback"))
        MMKVUtils.clear()
        assertEquals(0, MMKVUtils.getInt("i"))
        assertEquals(-1L, MMKVUtils.getLong("l", -1L))
        assertFalse(MMKVUtils.getBoolean("b"))
    }

    @Test
    fun fileMd5IsPaddedHexAndEmptyForAMissingFile() {
        val file = tmp.newFile("a.bin").apply { writeText("abc") }
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MiniUtils.getFileMD5(file))
        assertEquals("", MiniUtils.getFileMD5(tmp.root.resolve("missing")))
    }

    @Test
    fun metaValueIsStrippedOfThePushPrefixAndEmptyWhenAbsent() {
        assertEquals("official", LUtils.getMetaValue(TestHost.app(), "CHANNEL_VALUE_V2"))
        assertEquals("com.zalnelin.shuzhua.cert.pem", LUtils.getMetaValue(TestHost.app(), "OAID_PERM"))
        assertEquals("", LUtils.getMetaValue(TestHost.app(), "NO_SUCH_KEY"))
    }

    @Test
    fun randomCharsAndDeviceSerialFollowTheirRules() {
        assertTrue(LUtils.getRandomCharAndNum(40).matches(Regex("[A-Z0-9]{40}")))
        assertEquals("", LUtils.getRandomCharAndNum(0))
        val imei = MiniUtils.getIMEI()
        assertTrue(imei.matches(Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")))
        assertEquals(imei, MiniUtils.getIMEI())
    }
}
