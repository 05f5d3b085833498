package com.zalnelin.shuzhua

import android.os.Looper
import com.zalnelin.minisdk.MiniManager
import com.zalnelin.minisdk.MiniUtils
import com.zalnelin.shuzhua.dialog.PrivacyDialog
import com.zalnelin.shuzhua.moudle.WelcomeActivity
import com.zalnelin.shuzhua.network.RetrofitClient
import com.zalnelin.shuzhua.utils.MMKVUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private val mini get() = MiniManager.instance
    private val wgtUrl = "http://localhost:${TestHost.PORT}/download/wgt/shuzhua.wgt"

    @Before
    fun setUp() {
        TestHost.newProcess()
        TestHost.startServer()
    }

    private fun launch() = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun privacyDialog(activity: WelcomeActivity) =
        activity.supportFragmentManager.findFragmentByTag("privacy") as PrivacyDialog?

    @Test
    fun firstStartAsksConsentThenOpensTheMiniProgram() {
        val activity = launch()
        privacyDialog(activity)!!.getViewBinding()!!.btnAgree.performClick()
        TestHost.waitFor("the mini program to run") { mini.isRunning }
        assertTrue(MMKVUtils.getBoolean(MMKVUtils.KEY_PRIVACY_AGREED))
        assertTrue(mini.isExists())
        assertEquals("1.0.3", mini.miniVersionInfo!!.getString("name"))
        assertTrue(TestHost.app().oaid.matches(Regex("[0-9a-f-]{36}")))
        assertTrue(activity.isFinishing)

        // a later start, in a new process: no dialog, the cached package opens at once
        TestHost.newProcess()
        ShadowLog.clear()
        assertNull(privacyDialog(launch()))
        TestHost.waitFor("the cached mini program to run") { mini.isRunning }
        assertEquals(0, miniLog("开始下载 OAID 证书") + miniLog("开始远程下载小程序"))
    }

    @Test
    fun disagreeFinishesTheScreen() {
        val activity = launch()
        privacyDialog(activity)!!.getViewBinding()!!.btnDisagree.performClick()
        assertTrue(activity.isFinishing)
        assertFalse(MMKVUtils.getBoolean(MMKVUtils.KEY_PRIVACY_AGREED))
    }

    private fun miniLog(text: String) = ShadowLog.getLogsForTag("MiniSdk").count { it.msg.contains(text) }

    @Test
    fun packageWithAWrongMd5OrAFailedDownloadIsTriedAgainThenGivenUp() {
        TestHost.initMini()
        mini.setRealFileMD5("0".repeat(32))
        mini.openRemoteUni()
        TestHost.waitFor("the retries to end") { miniLog("超过多次下载失败") == 1 }
        assertEquals(2, miniLog("download again"))
        assertFalse(mini.isExists())
        assertFalse(File(TestHost.app().cacheDir, "${TestHost.APP_ID}.wgt").exists())

        mini.openRemoteUni(wgtUrl.replace("shuzhua", "missing"), "missing.wgt", null, false)
        TestHost.waitFor("the failed tries") { miniLog("下载时出错") >= 3 }
        Thread.sleep(300)
        assertEquals(3, miniLog("下载时出错"))
    }

    @Test
    fun downloadNotNamedWgtIsDropped() {
        TestHost.initMini()
        mini.openRemoteUni(wgtUrl, "shuzhua.zip", null, true)
        TestHost.waitFor("the download") { miniLog("下载的不是wgt包") == 1 }
        assertFalse(File(TestHost.app().cacheDir, "shuzhua.zip").exists())
        assertFalse(mini.isExists())
    }

    @Test
    fun downloadRemoteUniReleasesWithoutOpeningAndTrustsAMatchingCache() {
        TestHost.initMini()
        MiniUtils.isLoadSuccess = false
        mini.downloadRemoteUni(false)
        TestHost.waitFor("the release") { MiniUtils.isLoadSuccess }
        assertTrue(mini.isExists())
        assertFalse(mini.isRunning)

        MiniUtils.isLoadSuccess = false
        ShadowLog.clear()
        mini.setRealFileMD5(runBlocking { RetrofitClient.apiService.getFileMd5("shuzhua").data!! })
        mini.downloadRemoteUni(true)
        assertTrue(MiniUtils.isLoadSuccess)
        assertEquals(0, miniLog("开始远程下载小程序"))

        var failure: String? = null
        mini.installWgtFromAssets(TestHost.app(), "missing.wgt", onFailed = { failure = it })
        assertEquals("wgt 文件不存在", failure)
    }
}
