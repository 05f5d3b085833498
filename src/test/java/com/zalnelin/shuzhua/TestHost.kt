package com.zalnelin.shuzhua

import android.os.Looper
import apistub.ApiServer
import com.bun.miitmdid.core.MdidSdkHelper
import com.zalnelin.minisdk.MiniManager
import com.zalnelin.minisdk.UniAppInitListener
import de.greenrobot.event.EventBus
import io.dcloud.feature.sdk.DCUniMPSDK
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What the host does around the app in tests: its API server, a fresh process, the main looper. */
object TestHost {
    const val PORT = 18080
    const val APP_ID = "__UNI__5A1C0E2"

    private var server: ApiServer? = null

    fun startServer() {
        if (server == null) server = ApiServer(PORT, File("stubs/server")).start()
    }

    /** Static state of the app and its SDKs as a new process has it. */
    fun newProcess() {
        for ((type, field) in listOf(
            MiniManager::class.java to "miniManager", DCUniMPSDK::class.java to "instance",
            EventBus::class.java to "defaultInstance"
        )) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        MdidSdkHelper::class.java.getDeclaredField("certAccepted").apply { isAccessible = true }.set(null, false)
    }

    fun app(): App = RuntimeEnvironment.getApplication() as App

    /** MiniManager initialised as App.delayRun does, without a launcher. */
    fun initMini() {
        app().delayRun(object : UniAppInitListener {
            override fun onRemoteDownloadFinished() {}
            override fun onInitFinished(success: Boolean) {}
        })
    }

    /** The mini program downloaded, released and running. */
    fun runMini() {
        initMini()
        MiniManager.instance.openUni()
        waitFor("the mini program to run") { MiniManager.instance.isRunning }
    }

    /** Runs the main looper until done() holds, while the app's background threads work. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", done())
    }
}
