/*
 * Sets up the application process. onCreate stores the instance, logs activity lifecycles,
 * initialises MMKV and loads a native library. delayRun resolves the channel, starts or skips
 * MiniManager initialisation, subscribes to EventBus and gives secondary processes their own
 * WebView data directory. After that, MiniEvent posts arrive on the main thread in
 * onEventMainThread, which opens web pages or replies to the mini program with the oaid and
 * channel held in fields. delayRun must run before events are handled, because both the
 * registration and the channel value come from it.
 */
package com.zalnelin.shuzhua

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebView

import androidx.multidex.MultiDexApplication

import com.alibaba.fastjson.JSON
import com.zalnelin.minisdk.LogUtil
import com.zalnelin.minisdk.MiniEvent
import com.zalnelin.minisdk.MiniManager
import com.zalnelin.minisdk.UniAppInitListener
import com.zalnelin.shuzhua.bean.SystemInfo
import com.zalnelin.shuzhua.moudle.WebViewActivity
import com.zalnelin.shuzhua.utils.LUtils
import com.tencent.mmkv.MMKV

import de.greenrobot.event.EventBus

import io.dcloud.feature.unimp.DCUniMPJSCallback

import channel.ChannelHelper

class App : MultiDexApplication() {

    /**
     * Filled by delayRun; until then it is null, and a system_NCB reply would carry null as
     * downFrom.
     */
    var channel: String? = null
    var oaid: String = ""

    /**
     * Falls back to the package name when the pre-P scan finds no matching pid or throws, so that
     * result reads as the main process.
     */
    private fun getProcessNameCompat(): String {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }

        try {
            val pid = android.os.Process.myPid()
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            activityManager.runningAppProcesses?.forEach { process ->
                if (process.pid == pid) {
                    return process.processName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return packageName
    }


    /**
     * Only logs; the callbacks keep no state.
     */
    private fun registerActivity() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                LogUtil.d("Activity 生命周期 -> onActivityCreated: ${activity::class.java.simpleName}")
            }

            override fun onActivityDestroyed(activity: Activity) {
                LogUtil.d("Activity 生命周期 -> onActivityDestroyed: ${activity::class.java.simpleName}")
            }

            override fun onActivityPaused(activity: Activity) {
                LogUtil.d("Activity 生命周期 -> onActivityPaused: ${activity::class.java.simpleName}")
            }

            override fun onActivityResumed(activity: Activity) {
                LogUtil.d("Activity 生命周期 -> onActivityResumed: ${activity::class.java.simpleName}")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                LogUtil.d("Activity 生命周期 -> onActivitySaveInstanceState: ${activity::class.java.simpleName}")
            }

            override fun onActivityStarted(activity: Activity) {
                LogUtil.d("Activity 生命周期 -> onActivityStarted: ${activity::class.java.simpleName}")
            }

            override fun onActivityStopped(activity: Activity) {
                LogUtil.d("Activity 生命周期 -> onActivityStopped: ${activity::class.java.simpleName}")
            }
        })
    }

    fun delayRun(listener: UniAppInitListener) {
        channel = ChannelHelper.getChannel(this)

        // An empty channel from the helper counts as missing, so the manifest meta value is used
        // instead.
        if (channel == null || channel!!.isEmpty()) {
            channel = LUtils.getMetaValue(this, "CHANNEL_VALUE_V2")
        }

        // When MiniManager is already initialised, the listener is told about the download at once
        // instead of through init.
        if (MiniManager.instance.isInit()) {
            listener.onRemoteDownloadFinished()
        }else {
            MiniManager.instance.init(this,"",listener)
        }


        // The guard lets delayRun run more than once, since registering the same subscriber twice
        // makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        val processName = getProcessNameCompat()

        // From P on, a WebView used in a secondary process needs its own data directory suffix,
        // set before that process first uses WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageName = this.packageName
            if (packageName != processName) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }


    companion object {
        /**
         * Assigned first thing in onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: App
        const val isTest = false
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate() {
        super.onCreate()
        context = this
        registerActivity()
        MMKV.initialize(this)
        // A missing library throws UnsatisfiedLinkError, which is not caught here and aborts
        // onCreate.
        System.loadLibrary("msaoaidsec");
    }

    /**
     * EventBus calls this by its name on the main thread for each posted MiniEvent. Unknown event
     * names and non-JSONObject payloads are skipped silently; thrown exceptions are only printed.
     */
    fun onEventMainThread(miniEvent: MiniEvent) {
        LogUtil.dx("接收到小程序")
        try {
            when (miniEvent.event) {
                "webHTMLString" -> {
                    val jsonObject = miniEvent.getObj() as? com.alibaba.fastjson.JSONObject
                    jsonObject?.let {
                        val html = it.getString("html")
                        WebViewActivity.startWithHtml(this, html, true, "支付")
                    }
                }

                "openWeb" -> {
                    val jsonObject = miniEvent.getObj() as? com.alibaba.fastjson.JSONObject
                    jsonObject?.let {
                        val url = it.getString("url")
                        LogUtil.dx("接收到小程序，web地址=> $url")
                        val intent = Intent(this, WebViewActivity::class.java).apply {
                            putExtra(WebViewActivity.EXTRA_URL, url)
                            // Starting an activity from the Application context requires the
                            // new-task flag.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                }

                "system_NCB" -> {
                    // With a null callback, no reply is sent. oaid is set by the launcher once the
                    // device id is known.
                    val callback = miniEvent.getObj2() as? DCUniMPJSCallback

                    // fastjson turns the bean into an object with idfa and downFrom keys, which is
                    // passed straight to the callback.
                    val systemInfo = SystemInfo(idfa = oaid, downFrom = channel)
                    val jsonObject = JSON.toJSON(systemInfo)

                    LogUtil.dx("接收到小程序，发送json对象=> $jsonObject")
                    callback?.invoke(jsonObject)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Undoes the EventBus registration made in delayRun.
     */
    override fun onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate()
    }

}
