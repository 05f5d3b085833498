/*
 * Keeps one process-wide controller for a single uni mini-program. It reads the app id and package
 * URL from manifest meta-data, sets up the DCUniMPSDK runtime and its callbacks, and then opens,
 * closes and messages running instances that are tracked in mUniMPCaches by app id. Packages live
 * in the cache directory as appName + miniAppId + ".wgt". openUni launches from that file when it
 * exists and otherwise calls openRemoteUni, which downloads the package, optionally checks its
 * MD5, releases it through the SDK on the main thread and may relaunch. mContext is only set by
 * init, and the download path does nothing while it is null.
 */
package com.zalnelin.minisdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import de.greenrobot.event.EventBus

import io.dcloud.common.util.RuningAcitvityUtil
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration

import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONObject

/**
 * @Description UniApp 管理工具
 */
class MiniManager private constructor() {
    /**
     * Overwritten in init from the MINI_APPID meta-data, so a value set through setMiniAppId
     * before init is lost. It is also the lookup key for mUniMPCaches and part of the cache file
     * name.
     */
    private var miniAppId: String? = null
    private var wgtUrl: String? = null
    /**
     * Expected digest of the downloaded package. When it is empty, both downloadRemoteUni and the
     * download callback skip verification. A "cq" event clears it.
     */
    private var realFileMD5: String? = null

    /**
     * Application context stored by init and used for cache paths, the SDK calls and downloads.
     */
    private var mContext: Context? = null

    /**
     * Receives onInitFinished from the SDK initialization and onRemoteDownloadFinished after a
     * successful remote release.
     */
    private var listener: UniAppInitListener? = null
    /**
     * Becomes true only after the mini-program process check passes, so a call made inside that
     * process returns without setting it.
     */
    @Volatile
    private var hasInit = false
    private var currentProgress = 0
    /**
     * Bound to the main looper so the download success path can hand the SDK release call to the
     * main thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Shared by every recursive openRemoteUni attempt to limit repeats. It is reset on success,
     * when retries give up, in init and by clearRetryDownload.
     */
    private val tryCount = AtomicInteger()


    // 记录上一次启动路径
    private var lastPath: String? = null
    /**
     * Passed as splashClass only by openUni. openUniToPath and openUniWithArg do not use it.
     */
    private var splashView: Class<*>? = null
    /**
     * Prefix of the cached package name. For example, appName "demo" with miniAppId "m1" gives
     * "demom1.wgt". It must stay the same between download and open so that both use the same
     * file.
     */
    private var appName = ""

    fun getWgtUrl(): String? {
        return wgtUrl
    }

    /**
     * Returns this so setters can be chained. init reassigns wgtUrl from meta-data, so an earlier
     * call is replaced.
     */
    fun setWgtUrl(wgtUrl: String): MiniManager {
        this.wgtUrl = wgtUrl
        return this
    }

    fun getAppName(): String {
        return appName
    }

    fun setAppName(appName: String): MiniManager {
        this.appName = appName
        return this
    }

    // 获取当前小程序版本信息
    val miniVersionInfo: JSONObject?
        get() = DCUniMPSDK.getInstance().getAppVersionInfo(miniAppId)

    fun getMiniAppId(): String? {
        return miniAppId
    }

    fun setMiniAppId(miniAppId: String): MiniManager {
        this.miniAppId = miniAppId
        return this
    }

    /**
     * Setting a non-empty value turns on MD5 verification for the next download or cache check.
     */
    fun setRealFileMD5(realFileMD5: String): MiniManager {
        this.realFileMD5 = realFileMD5
        return this
    }

    fun isInit(): Boolean {
        return hasInit
    }

    /**
     * Holds the handles returned by openUniMP, keyed by each handle's appid. Lookups elsewhere use
     * miniAppId, so they only find entries whose appid equals it.
     */
    private val mUniMPCaches =
        HashMap<String, IUniMP>()

    /**
     * 重置重试下载次数
     */
    fun clearRetryDownload(){
        // Lets a caller start a fresh retry budget before triggering another download.
        tryCount.set(0)
    }

    /**
     * 初始化UniApp
     *
     * @param application 这里必须是 Application
     * @param listener
     */
    fun init(application: Application, oaid: String, listener: UniAppInitListener) {
        // Repeat calls after a successful init are ignored, including any new listener.
        if (hasInit) {
            // 已初始化过无需再次初始化
            return
        }

        // Assigned before the process check, so even a call from the mini-program process replaces
        // the listener.
        this.listener = listener

        val processName = RuningAcitvityUtil.getAppName(application.baseContext)
        // A process name containing "unimp" is treated as the mini-program process, and the SDK is
        // not initialized there.
        if (processName.contains("unimp")) {
            // 小程序进程中不做初始化
            return
        }
        tryCount.set(0)
        hasInit = true
        mContext = application

        // An empty oaid falls back to MiniUtils.getIMEI() for the custom OAID.
        val realOAID = if (TextUtils.isEmpty(oaid)) MiniUtils.getIMEI() else oaid

        // The capsule is off and background running is off, while reopening from the recents list
        // is allowed.
        val dcSDKInitConfig =
            DCSDKInitConfig.Builder()
                .setCapsule(false)  // 不开启胶囊按钮
                .setEnableBackground(false)  // 不开启后台运行
                .setUniMPFromRecents(true)
                .setCustomOAID(realOAID)
                .build()
        // 初始化 uniapp 运行环境，并设置初始化完成回调函数
        miniAppId = getMetaValue(application, "MINI_APPID")
        // getMetaValue yields "" when the key is missing, and then openRemoteUni and
        // downloadRemoteUni skip their work.
        wgtUrl = getMetaValue(application, "MINI_WGT")
        // Both the capsule close button and the SDK close callback go through closeCurrentUni,
        // which drops the cached handle and clears lastPath.
        DCUniMPSDK.getInstance().setCapsuleCloseButtonClickCallBack { appId ->
            LogUtil.dx("closeButtonClicked-------------$appId")
            closeCurrentUni()
        }
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack { appId ->
            LogUtil.dx("监听小程序关闭 -------------")
            closeCurrentUni()
        }
        // Initialization completes asynchronously, and its result reaches the caller only through
        // listener.onInitFinished.
        DCUniMPSDK.getInstance().initialize(
            mContext,
            dcSDKInitConfig
        ) { success -> listener.onInitFinished(success) }
        // onRestartEvent runs first for every event. Events whose name lacks "NCB" are answered
        // "success" at once. The others rely on an EventBus subscriber to answer through the
        // callback carried in MiniEvent.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack { appId, event, data, dcUniMPJSCallback: DCUniMPJSCallback ->
            onRestartEvent(appId, event)
            if (!event.contains("NCB")) {
                // 不含 NCB 的事件直接回调成功
                dcUniMPJSCallback.invoke("success")
            }
            // 通过事件分发发送一个自定义消息，在接收的地方处理对应事件逻辑
            try {
                // An exception thrown while posting is printed here and does not propagate into
                // the SDK callback.
                EventBus.getDefault().post(
                    MiniEvent.obtain(
                        event, data, dcUniMPJSCallback
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUtil.e("=== 初始化完成，AppBasePath: ${DCUniMPSDK.getInstance().getAppBasePath(mContext)} ===")
    }

    /**
     * 收到重启事件时清除校验值并重新远程加载
     */
    private fun onRestartEvent(appId: String?, event: String?) {
        // On "cq", realFileMD5 is cleared, so the following download skips the MD5 and retry-limit
        // checks. The package is then fetched again and relaunched.
        if (event == "cq") {
            realFileMD5 = ""
            openRemoteUni()
            LogUtil.dx("点击了重启$appId")
        }
    }

    /**
     * 打开wgt小程序
     */
    fun openUni() {
        // Only the file's existence decides between a local launch and a download. Its MD5 is not
        // checked here.
        val wgtPath = File(mContext?.cacheDir?.path, "$appName${miniAppId}.wgt")
        if(wgtPath.exists()){
            try {
                val configuration = UniMPOpenConfiguration()
                // Restores the page recorded by openUniToPath. closeCurrentUni and closeUni clear
                // lastPath, but closeCurrentUniAndRestart keeps it, so a restart reopens the same
                // page.
                if (!TextUtils.isEmpty(lastPath)) {
                    configuration.path = lastPath
                }
                splashView?.let {
                    configuration.splashClass = it
                }

                // Storing the handle lets isRunning, sendEvent and the close methods find it
                // later.
                val mp = DCUniMPSDK.getInstance().openUniMP(mContext, miniAppId, configuration)
                mUniMPCaches[mp.appid] = mp
            } catch (e: Exception) {
                // Failures are printed and swallowed, and the caller receives no signal.
                e.printStackTrace()
            }
        }else{
            // No cached package, so download it and open it once it is released.
            openRemoteUni()
        }

    }

    val isRunning: Boolean
        /**
         * 是否正在运行
         * @return
         */
        get() {
            // Reports the cached handle's running state. It returns false when nothing is cached
            // for miniAppId.
            if (mUniMPCaches.containsKey(miniAppId)) {
                val cache = mUniMPCaches[miniAppId]
                if (cache != null) {
                    return cache.isRunning
                }
            }
            return false
        }

    fun isExists(): Boolean {
        // Asks the SDK whether the app is present in its run path, independent of the cache file.
        return DCUniMPSDK.getInstance().isExistsApp(miniAppId)
    }

    /**
     * 打开wgt小程序
     *
     * @param path 小程序页面的绝对路径或者页面路径
     */
    fun openUniToPath(path: String) {
        try {
            val configuration = UniMPOpenConfiguration()
            configuration.path = path
            // Recorded before opening, so it is kept even if openUniMP throws.
            lastPath = path
            val mp = DCUniMPSDK.getInstance().openUniMP(mContext, miniAppId, configuration)
            mUniMPCaches[mp.appid] = mp
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 携带参数打开小程序
     *
     * @param extraData 传递给uni小程序的数据，将会在uni.getEnterOptionsSync()、uni.getLaunchOptionsSync()中获取
     */
    fun openUniWithArg(extraData: JSONObject) {
        try {
            val configuration = UniMPOpenConfiguration()
            // Opens without a path, lastPath or splash class. The data is only handed to the SDK
            // configuration.
            configuration.extraData = extraData
            val mp = DCUniMPSDK.getInstance().openUniMP(mContext, miniAppId, configuration)
            mUniMPCaches[mp.appid] = mp
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭小程序
     */
    fun closeCurrentUni() {
        if (mUniMPCaches.containsKey(miniAppId)) {
            val cache = mUniMPCaches[miniAppId]
            // Only a running handle is closed and removed, so a stopped handle stays in the map.
            // lastPath is cleared either way.
            if (cache != null && cache.isRuning) {
                cache.closeUniMP()
                mUniMPCaches.remove(miniAppId)
            }
        }
        lastPath = null
    }

    /**
     * 关闭小程序并重启
     */
    fun closeCurrentUniAndRestart() {
        if (mUniMPCaches.containsKey(miniAppId)) {
            val cache = mUniMPCaches[miniAppId]
            // Same close rule as closeCurrentUni, then openUni reopens using the retained
            // lastPath.
            if (cache != null && cache.isRuning) {
                cache.closeUniMP()
                mUniMPCaches.remove(miniAppId)
            }
        }
        openUni()
    }

    /**
     * 关闭所有小程序
     */
    fun closeUni() {
        // Unlike closeCurrentUni, this closes every cached handle whatever its running state, then
        // empties the map and lastPath.
        for (uniMP in mUniMPCaches.values) {
            if (null != uniMP) {
                uniMP.closeUniMP()
            }
        }
        mUniMPCaches.clear()
        lastPath = null
    }

    /**
     * 发送消息给小程序
     */
    fun sendEvent(event: String, data: String) {
        // Nothing is sent or logged when no handle is cached for miniAppId.
        if (mUniMPCaches.containsKey(miniAppId)) {
            val cache = mUniMPCaches[miniAppId]
            cache?.sendUniMPEvent(event, data)
            LogUtil.dx("uniapp发送到小程序消息：event=$event data=$data")
        }
    }

    fun startActivityForUni(intent: Intent) {
        // Starts the activity in the mini-program's task for miniAppId.
        DCUniMPSDK.getInstance().startActivityForUniMPTask(miniAppId, intent)
    }

    /**
     * 从 assets 目录安装本地 wgt 文件
     *
     * @param context    上下文
     * @param assetsFileName  assets 目录下的文件名
     * @param onSuccess  安装成功回调
     * @param onFailed   安装失败回调
     */
    fun installWgtFromAssets(
        context: Context,
        assetsFileName: String,
        onSuccess: (() -> Unit)? = null,
        onFailed: ((String) -> Unit)? = null
    ) {
        // The package is copied to the same cache name that openUni checks, then released by the
        // SDK. The result arrives asynchronously through the callbacks, and this path does no MD5
        // check.
        try {
            // 1. 从 assets 复制 wgt 文件到缓存目录
            val wgtFile = copyWgtFromAssets(context, assetsFileName)
            if (wgtFile == null || !wgtFile.exists()) {
                LogUtil.dx("uniapp:本地 wgt 文件不存在")
                onFailed?.invoke("wgt 文件不存在")
                return
            }

            LogUtil.dx("uniapp:本地 wgt 文件复制成功：${wgtFile.path}")

            // 2. 调用 releaseWgtToRunPath 安装 wgt
            val configuration = UniMPReleaseConfiguration().apply {
                // No password is set here, unlike the download path, which uses a non-empty key.
                wgtPath = wgtFile.path
            }
            DCUniMPSDK.getInstance().releaseWgtToRunPath(
                miniAppId,
                configuration
            ) { code: Int, pArgs: Any? ->
                LogUtil.dx("uniapp:本地 wgt 安装结果 code=$code, pArgs=$pArgs")
                // Result code 1 means success, and any other code is reported to onFailed together
                // with the code.
                if (code == 1) {
                    LogUtil.dx("uniapp:本地 wgt 安装成功")
                    onSuccess?.invoke()
                } else {
                    LogUtil.dx("uniapp:本地 wgt 安装失败")
                    onFailed?.invoke("安装失败 code=$code")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.dx("uniapp:安装本地 wgt 异常：${e.message}")
            // Falls back to a fixed message when the exception carries none.
            onFailed?.invoke(e.message ?: "未知异常")
        }
    }

    /**
     * 从 assets 目录复制 wgt 文件到缓存目录
     *
     * @param context   上下文
     * @param assetsFileName  assets 目录下的文件名
     * @return 复制后的文件，失败返回 null
     */
    private fun copyWgtFromAssets(context: Context, assetsFileName: String): File? {
        // Any exception during the copy is printed and turned into a null result, which the caller
        // reports as a missing file.
        return try {
            val inputStream = context.assets.open(assetsFileName)

            // 目标文件：缓存目录
            val targetFile = File(context.cacheDir, "$appName${miniAppId}.wgt")

            LogUtil.dx("uniapp:准备复制 wgt 文件到：${targetFile.absolutePath}")

            // 如果文件已存在，先删除
            if (targetFile.exists()) {
                // Removes the previous package so the new copy fully replaces it.
                targetFile.delete()
                LogUtil.dx("uniapp:删除已存在的旧文件")
            }

            // 确保目标目录存在
            targetFile.parentFile?.mkdirs()

            // 复制文件内容
            val outputStream = FileOutputStream(targetFile)
            val buffer = ByteArray(8192)  // 增大缓冲区提高性能
            var bytesRead: Int
            var totalBytes = 0L

            try {
                // read returns -1 at the end of the stream, so the loop stops there. Each chunk
                // writes only the bytesRead bytes actually filled.
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytes += bytesRead
                }

                // 关键：刷新并关闭流
                outputStream.flush()
            } finally {
                // The finally block closes both streams even when a write throws.
                outputStream.close()
                inputStream.close()
            }

            // Logs the file length next to the counted bytes so the two can be compared.
            LogUtil.dx("uniapp:wgt 文件复制完成，大小：${targetFile.length()} bytes, 总共复制：$totalBytes bytes")
            LogUtil.dx("uniapp:文件路径：${targetFile.absolutePath}")
            LogUtil.dx("uniapp:文件是否存在：${targetFile.exists()}")
            LogUtil.dx("uniapp:文件是否可读：${targetFile.canRead()}")

            targetFile
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.dx("uniapp:复制 wgt 文件失败：${e.message}")
            null
        }
    }

    /**
     * 远程下载小程序，完成后打开
     */
    fun openRemoteUni() {
        // Does nothing unless both the id and the URL are non-empty. It downloads without a
        // password and opens the app afterwards.
        if (!TextUtils.isEmpty(miniAppId) && !TextUtils.isEmpty(wgtUrl)) {
            openRemoteUni(wgtUrl!!, "$appName$miniAppId.wgt", null, true)
        }
    }

    /**
     * 下载小程序
     */
    fun downloadRemoteUni(cache:Boolean = true) {
        if (!TextUtils.isEmpty(miniAppId) && !TextUtils.isEmpty(wgtUrl)) {
            val wgtPath = File(mContext?.cacheDir?.path, "$appName${miniAppId}.wgt")
            // Passing cache = false always downloads again. With a cached file, an empty
            // realFileMD5 accepts it as-is, and a mismatch triggers a download that does not open
            // the app.
            if(wgtPath.exists() && cache){
                //有wgt包，校验md5值
                LogUtil.dx("uniapp 开始校验MD5值")
                if(!TextUtils.isEmpty(realFileMD5)){
                    if(checkMD5(wgtPath)){
                        // Marks the cached package as usable without downloading.
                        MiniUtils.isLoadSuccess = true
                    }else{
                        openRemoteUni(wgtUrl!!, "$appName$miniAppId.wgt", null, false)
                    }
                }else{
                    MiniUtils.isLoadSuccess = true
                }
            }else{
                openRemoteUni(wgtUrl!!, "$appName$miniAppId.wgt", null, false)
            }
        }else{
            LogUtil.dx("uniapp 读取appId或者url失败！")
        }
    }

    /**
     * 远程加载小程序
     */
    fun openRemoteUni(
        downloadUrl: String,
        downloadName: String,
        key: String?,
        openUniApp: Boolean
    ) {
        // Downloads into the cache directory under downloadName, and the listener below decides
        // whether to retry, release or give up.
        LogUtil.dx("uniapp 开始远程下载小程序  wgtUrl=$downloadUrl")
        // 获取一个储存路径
        mContext?.let { context ->
            context.cacheDir?.let { cacheDir ->
                cacheDir.path?.let {
                    DownloadUtil.download(context,
                        downloadUrl,
                        it,
                        downloadName,
                        object : DownloadUtil.OnDownloadListener {
                            override fun onDownloadSuccess(file: File) {
                                LogUtil.dx("uniapp onDownloadSuccess --- file === ${file.path}")
                                LogUtil.dx("uniapp onDownloadSuccess --- file length === ${file.length()}")
                                val fileName = file.name
                                // A file whose name does not end in ".wgt" is deleted. Nothing is
                                // retried and isLoadSuccess is left unchanged.
                                if ((!fileName.endsWith(".wgt"))) {
                                    file.delete()
                                    LogUtil.dx("uniapp onDownloadFail ---下载的不是wgt包 ${file.path}")
                                    return
                                }
                                if (!TextUtils.isEmpty(realFileMD5)) {
                                    // The counter is checked before verifying. With tryCount 0, a
                                    // mismatch raises it to 1 and downloads again. A second
                                    // mismatch makes it 2 and downloads again. The third download
                                    // is deleted unchecked and the counter is reset.
                                    if (tryCount.get() >= 2) {
                                        LogUtil.dx("uniapp onDownloadSuccess --- 超过多次下载失败")
                                        file.delete()
                                        tryCount.set(0)
                                        MiniUtils.isLoadSuccess = false
                                        return
                                    }
                                    LogUtil.dx("uniapp onDownloadSuccess --- check file md5")
                                    val isMd5Success = checkMD5(file)
                                    if (!isMd5Success) {
                                        LogUtil.dx("uniapp onDownloadSuccess --- check file md5 failed,download again")
                                        file.delete()
                                        tryCount.addAndGet(1)
                                        openRemoteUni(downloadUrl, downloadName, key, openUniApp)
                                        return
                                    }
                                }

                                // The downloaded file is released from its current path, and a
                                // non-empty key is used as the package password.
                                val configuration = UniMPReleaseConfiguration().apply {
                                    wgtPath = file.path
                                }
                                if (!TextUtils.isEmpty(key)) {
                                    configuration.password = key
                                }

                                // 切换到主线程执行解压安装
                                uiHandler.post {
                                    // Runs on the main thread through uiHandler, and the result
                                    // arrives in the callback.
                                    DCUniMPSDK.getInstance().releaseWgtToRunPath(
                                        miniAppId,
                                        configuration
                                    ) { code: Int, pArgs: Any? ->
                                        LogUtil.dx("uniapp code ---  $code  pArgs --$pArgs")
                                        if (code == 1) {
                                            LogUtil.dx("uniapp 小程序已全部远程下载成功")
                                            MiniUtils.isLoadSuccess = true
                                            // A success resets the shared counter so later
                                            // downloads start with a full retry budget.
                                            tryCount.set(0)
                                            try {
                                                if (openUniApp) {
                                                    // Closes any running instance and reopens through
                                                    // openUni, which now finds the released package.
                                                    closeCurrentUniAndRestart()
                                                }
                                                // Notifies the listener whether or not the app was
                                                // opened. Exceptions from relaunch or the listener
                                                // are printed and swallowed.
                                                listener?.onRemoteDownloadFinished()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        } else {
                                            // A failed release is not retried, and only
                                            // isLoadSuccess is cleared.
                                            MiniUtils.isLoadSuccess = false
                                        }
                                    }
                                }
                            }

                            override fun onDownloading(progress: Int) {
                            }

                            override fun onDownloadFailed(e: Exception) {
                                LogUtil.dx("uniapp onDownloadFail---下载时出错：${e.message}")
                                // getAndIncrement sees 0 and then 1 on the first two failures and
                                // retries both times. The third failure sees 2, so it gives up and
                                // resets the counter.
                                if (tryCount.getAndIncrement() < 2) {
                                    openRemoteUni(downloadUrl, downloadName, key, openUniApp)
                                } else {
                                    tryCount.set(0)
                                    MiniUtils.isLoadSuccess = false
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * 获取 ManifestMeta参数
     */
    private fun getMetaValue(context: Context, paramsName: String): String {
        // Starts as "", so a missing key, missing meta-data or an unknown package all yield "".
        var resultData: String? = ""
        try {
            val packageManager = context.packageManager
            val applicationInfo =
                packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    if (applicationInfo.metaData.containsKey(paramsName)) {
                        // Bundle.getString returns null for a non-string value, which also becomes
                        // "".
                        resultData = applicationInfo.metaData.getString(paramsName) ?: ""
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Removes every "UNIFIEDPUSH-" occurrence. For example, "UNIFIEDPUSH-abc" becomes "abc".
        resultData = resultData?.replace("UNIFIEDPUSH-", "")
        return resultData ?: ""
    }

    private fun checkMD5(curFile: File): Boolean {
        // Compares the computed digest with realFileMD5 as an exact, case-sensitive string match
        // through TextUtils.equals.
        val fileMd5 = MiniUtils.getFileMD5(curFile)
        LogUtil.dx("fileMd5=$fileMd5 realFileMD5 = $realFileMD5")
        return TextUtils.equals(fileMd5, realFileMD5)
    }

    fun getSplashView(): Class<*>? {
        return splashView
    }

    fun setSplashView(splashView: Class<*>?) {
        // Takes effect on the next openUni call.
        this.splashView = splashView
    }

    companion object {

        @Volatile
        private var miniManager: MiniManager? = null

        /**
         * Uses double-checked locking on the volatile field so concurrent first calls create only
         * one instance. Together with the private constructor, this accessor is the only way to
         * obtain a MiniManager.
         */
        val instance: MiniManager
            get() {
                if (miniManager != null) {
                    return miniManager as MiniManager
                }
                synchronized(this) {
                    if (miniManager == null) {
                        miniManager = MiniManager()
                    }
                }
                return miniManager as MiniManager
            }
    }
}
