package com.zalnelin.shuzhua

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.zalnelin.minisdk.MiniManager
import com.zalnelin.shuzhua.moudle.WebViewActivity
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.unimp.DCUniMPJSCallback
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

@RunWith(RobolectricTestRunner::class)
class MiniControlTest {
    private val mini get() = MiniManager.instance
    private val sdk get() = DCUniMPSDK.getInstance()
    private val opened get() = sdk.getOpened(TestHost.APP_ID)!!

    @Before
    fun setUp() {
        TestHost.newProcess()
        TestHost.startServer()
        TestHost.runMini()
    }

    @Test
    fun controlReachesTheRunningMiniProgram() {
        mini.openUniToPath("pages/pay/index")
        assertEquals("pages/pay/index", opened.path)
        mini.openUniWithArg(org.json.JSONObject().put("from", "app"))
        assertEquals("app", opened.extraData.getString("from"))
        mini.sendEvent("refresh", "1")
        assertEquals(listOf("refresh=1"), opened.receivedEvents)

        mini.closeCurrentUni()
        assertFalse(mini.isRunning)
        mini.closeCurrentUniAndRestart()
        assertTrue(mini.isRunning)
        mini.closeUni()
        assertFalse(mini.isRunning)

        val intent = Intent(TestHost.app(), WebViewActivity::class.java)
        mini.startActivityForUni(intent)
        assertEquals(WebViewActivity::class.java.name, shadowOf(TestHost.app()).nextStartedActivity.component!!.className)
    }

    @Test
    fun sdkCloseCallbacksCloseIt() {
        sdk.clickCapsuleClose(TestHost.APP_ID)
        assertFalse(mini.isRunning)
        mini.openUni()
        assertTrue(mini.isRunning)
        sdk.closedByMiniProgram(TestHost.APP_ID)
        assertFalse(mini.isRunning)
    }

    private fun deliver(event: String, data: Any?): List<Any?> {
        val answers = mutableListOf<Any?>()
        sdk.deliverEvent(TestHost.APP_ID, event, data, DCUniMPJSCallback { answers += it })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return answers
    }

    private fun startedWebView(): WebViewActivity {
        val intent = shadowOf(TestHost.app()).nextStartedActivity
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun eventsFromTheMiniProgramReachTheApp() {
        assertEquals(listOf("success"), deliver("webHTMLString", JSONObject().fluentPut("html", "<b>pay</b>")))
        val pay = startedWebView()
        assertEquals("支付", pay.findViewById<TextView>(R.id.title)!!.text)
        assertEquals("<b>pay</b>", shadowOf(pay.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data)

        deliver("openWeb", JSONObject().fluentPut("url", "https://h5.example/page"))
        val web = startedWebView()
        assertEquals("https://h5.example/page", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        TestHost.app().oaid = "oaid-1"
        val reply = deliver("system_NCB", null).single() as JSONObject
        assertEquals("oaid-1", reply.getString("idfa"))
        assertEquals("official", reply.getString("downFrom"))

        assertEquals(listOf("success"), deliver("unknown", JSONObject()))
        assertNull(shadowOf(TestHost.app()).nextStartedActivity)
    }

    @Test
    fun restartEventReloadsThePackage() {
        ShadowLog.clear()
        mini.setRealFileMD5("0".repeat(32))
        deliver("cq", null)
        TestHost.waitFor("the reload") {
            ShadowLog.getLogsForTag("MiniSdk").any { it.msg.contains("小程序已全部远程下载成功") }
        }
        assertTrue(mini.isRunning)
    }
}
