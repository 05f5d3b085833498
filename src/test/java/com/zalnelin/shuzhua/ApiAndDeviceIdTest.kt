package com.zalnelin.shuzhua

import com.zalnelin.minisdk.DownloadUtil
import com.zalnelin.minisdk.MiniUtils
import com.zalnelin.shuzhua.network.RetrofitClient
import com.zalnelin.shuzhua.utils.OaidHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApiAndDeviceIdTest {
    private val api = RetrofitClient.apiService

    @Before
    fun setUp() {
        TestHost.newProcess()
        TestHost.startServer()
    }

    @Test
    fun apiServiceCallsAreAnsweredByTheServer() = runBlocking {
        assertEquals(401, api.getPem("shuzhua", "1_AB", "bad-sign").code)
        assertEquals("1.0.3", api.getLastVersion("shuzhua").data)
        val md5 = api.getFileMd5("shuzhua")
        assertEquals(200, md5.code)
        assertEquals(32, md5.data!!.length)
        val imei = "imei-${System.nanoTime()}"
        assertEquals("activated", api.activateUser("shuzhua", "android", imei, "1.0", "official", "k", "s").msg)
        assertEquals("already activated", api.activateUser("shuzhua", "android", imei, "1.0", "official", "k", "s").msg)
    }

    private class Recorder : OaidHelper.OaidCallback {
        val calls = mutableListOf<String>()
        var onExpired: () -> Unit = {}
        override fun onIdsValid(ids: String) { calls += "valid:$ids" }
        override fun onIdsInValid() { calls += "invalid" }
        override fun onIdCertExpired() { calls += "expired"; onExpired() }
    }

    @Test
    fun expiredCertificateIsDownloadedOnceAndThenKept() {
        val app = TestHost.app()
        val first = Recorder()
        val helper = OaidHelper(first)
        first.onExpired = { helper.downloadCertAndRetry(app) }
        helper.getDeviceIds(app)
        TestHost.waitFor("the OAID after the certificate download") { first.calls.size == 2 }
        assertEquals("expired", first.calls[0])
        assertTrue(first.calls[1].matches(Regex("valid:[0-9a-f-]{36}")))

        val second = Recorder()
        OaidHelper(second).getDeviceIds(app)
        assertEquals(listOf(first.calls[1]), second.calls)

        // a second expiry on the same helper gives up instead of downloading again
        helper.downloadCertAndRetry(app)
        assertEquals("invalid", first.calls.last())
    }

    @Test
    fun fallbackOaidIsStable() {
        val helper = OaidHelper(Recorder())
        val oaid = helper.generateFallbackOaid(TestHost.app())
        assertTrue(oaid.matches(Regex("[0-9a-f]{32}")))
        assertEquals(oaid, helper.generateFallbackOaid(TestHost.app()))
    }

    @Test
    fun downloadFetchesAFileAndReportsAMissingOne() {
        val dir = TestHost.app().cacheDir.path
        var result: Any? = null
        val listener = object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File) { result = file }
            override fun onDownloading(progress: Int) {}
            override fun onDownloadFailed(e: Exception) { result = e }
        }
        DownloadUtil.download(TestHost.app(), "http://localhost:${TestHost.PORT}/download/wgt/shuzhua.wgt", dir, "a.wgt", listener)
        TestHost.waitFor("the download") { result != null }
        val md5 = runBlocking { api.getFileMd5("shuzhua").data }
        assertEquals(md5, MiniUtils.getFileMD5(result as File))

        result = null
        DownloadUtil.download(TestHost.app(), "http://localhost:${TestHost.PORT}/download/wgt/nothing.wgt", dir, "b.wgt", listener)
        TestHost.waitFor("the failure") { result != null }
        assertTrue(result is Exception)
        assertFalse(File(dir, "b.wgt").exists())
    }
}
