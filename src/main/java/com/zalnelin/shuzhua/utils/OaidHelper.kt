/*
 * Obtains the device's OAID through the miitmdid SDK and reports the outcome through OaidCallback.
 * getDeviceIds loads a certificate, first from the assets file named by the OAID_PERM meta-data
 * and then from a previously downloaded copy in external files, starts the SDK with this object as
 * listener, and maps the SDK's return code to callbacks; onSupport later delivers the OAID or an
 * invalid result. When the certificate is rejected, downloadCertAndRetry asks the getPem API for a
 * certificate URL, downloads and stores the PEM, clears isCertInit and runs getDeviceIds again, at
 * most once per instance. generateFallbackOaid supplies a persisted MD5-based substitute ID.
 */
package com.zalnelin.shuzhua.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.zalnelin.minisdk.LogUtil
import com.zalnelin.shuzhua.R
import com.zalnelin.shuzhua.network.RetrofitClient
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * OAID 工具类
 *
 * @param callback 回调接口，用于处理 ID 验证结果和证书过期情况，客户端实现
 */
class OaidHelper(private val callback: OaidCallback) : IIdentifierListener {

    /**
     * Set once InitCert succeeds; getDeviceIds skips certificate initialization while it is true,
     * and downloadCertAndRetry clears it so a newly saved certificate gets loaded.
     */
    private var isCertInit = false
    private var isSupported = false
    private var isLimited = false
    /**
     * Set before the first download and never cleared, so each instance downloads at most once and
     * any later call reports onIdsInValid immediately.
     */
    private var certDownloadAttempted = false  // 标记是否已尝试下载证书，避免死循环
    private val isSDKLogOn = true  // 是否打印 SDK 日志
    private var assetCertFileName = ""  // assets 证书文件名
    private val CERT_FILE_NAME = "oaid_cert.pem"  // 最新证书文件名
    /**
     * Stays null until setSavedContext is called; while null, onSupport skips the Huawei tracking
     * check and treats supported devices as valid.
     */
    private var savedContext: Context? = null  // 保存的上下文，用于广告追踪检查

    companion object {
        private const val TAG = "OAID"

        /**
         * 检查是否为华为设备
         */
        fun isHuaweiDevice(): Boolean {
            // Case-insensitive substring match on both manufacturer and brand, so either field
            // containing huawei in any letter case is enough.
            return Build.MANUFACTURER.lowercase().contains("huawei") ||
                    Build.BRAND.lowercase().contains("huawei")
        }

        /**
         * 检查华为设备是否开启了广告追踪
         * 如果开启了广告追踪，OAID 会被清空，不能使用
         */
        fun isHuaweiAdTrackingEnabled(context: Context): Boolean {
            // Returns the negation of the limit flag, and false whenever the Huawei identifier
            // call throws.
            return try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled
                val advertisingId = adInfo.id ?: ""
                LogUtil.d("${TAG}: 华为广告追踪限制状态：$isLimitAdTrackingEnabled, 广告ID：$advertisingId")
                // 如果 isLimitAdTrackingEnabled 为 true，表示已限制广告追踪
                !isLimitAdTrackingEnabled
            } catch (e: Exception) {
                LogUtil.e("${TAG}: 检查华为广告追踪状态失败：${e.message}")
                e.printStackTrace()
                // 如果检查失败，默认允许使用 OAID（保守策略）
                false
            }
        }
    }

    /**
     * OAID 回调接口
     */
    interface OaidCallback {
        /**
         * 获取 ID 成功且有效
         * @param ids 解析到的各个 ID 信息
         */
        fun onIdsValid(ids: String)

        /**
         * 获取 ID 失败或无效
         */
        fun onIdsInValid()

        /**
         * 证书已过期或无效，需要重新下载
         */
        fun onIdCertExpired()
    }

    /**
     * 从指定 URL 下载 PEM 证书文件
     *
     * @param url 证书下载地址
     * @return 证书内容字符串，如果下载失败则返回空字符串
     */
    private fun downloadCertFile(url: String): String {
        // Synchronous OkHttp call, so it has to run off the main thread; downloadCertAndRetry
        // calls it on the IO dispatcher. Non-2xx responses, a null body and exceptions all yield
        // an empty string, which the caller treats as failure.
        return try {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                response.body?.string() ?: ""
            } else {
                LogUtil.e("${TAG}: 下载证书失败，HTTP 状态码：${response.code}")
                ""
            }
        } catch (e: Exception) {
            LogUtil.e("${TAG}: 下载证书异常：${e.message}")
            e.printStackTrace()
            ""
        }
    }

    /**
     * 生成签名（使用 MD5 + 密钥）
     * 格式：MD5("appname=值&requestId=值&key=密钥")
     *
     * @param appName 应用名称
     * @param requestId 请求ID（时间戳_随机字符）
     * @return MD5 签名字符串
     */
    private fun generateSign(appName: String, requestId: String): String {
        val signKey = "YOUR_SIGN_KEY"  // 签名密钥
        // Example: appname A and requestId 12345_x7 produce appname=A&requestId=12345_x7&key=
        // followed by the key, and that whole string is hashed.
        val signStr = "appname=$appName&requestId=$requestId&key=$signKey"
        LogUtil.d("${TAG}: 签名原文：${signStr.replace(signKey, "***")}")
        
        return try {
            val md = MessageDigest.getInstance("MD5")
            val hashBytes = md.digest(signStr.toByteArray())
            // Each of the 16 MD5 bytes becomes two lowercase hex digits, giving a 32-character
            // signature; a byte of -1 prints as ff.
            hashBytes.joinToString("") { String.format("%02x", it) }
        } catch (e: Exception) {
            // The empty signature returned on failure is still passed to getPem by
            // downloadCertAndRetry.
            LogUtil.e("${TAG}: 生成签名失败：${e.message}")
            ""
        }
    }

    /**
     * 从资源文件中加载 PEM 证书内容
     *
     * @param context 应用上下文
     * @param assetFileName 证书文件名（在 assets 目录中）
     * @return 证书内容字符串，如果加载失败则返回空字符串
     */
    private fun loadPemFromAssetFile(context: Context, assetFileName: String): String {
        return try {
            val inputStream = context.assets.open(assetFileName)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            // use closes the reader, and with it the asset stream, after reading or when reading
            // throws.
            reader.use {
                var nextLine = reader.readLine()
                while (nextLine != null) {
                    // Every line, the last included, gets a trailing newline, so the result always
                    // ends with one even if the file does not.
                    sb.append(nextLine)
                    sb.append('\n')
                    nextLine = reader.readLine()
                }
            }
            sb.toString()
        } catch (e: Exception) {
            // Any failure, such as an asset name that does not exist, ends here with an empty
            // string, which getDeviceIds still hands to InitCert.
            LogUtil.e("${TAG}: 加载证书文件失败：${e.message}")
            ""
        }
    }

    /**
     * 从本地存储加载 PEM 证书内容（用于加载最新下载的证书）
     *
     * @param context 应用上下文
     * @return 证书内容字符串，如果加载失败则返回空字符串
     */
    private fun loadPemFromLocalFile(context: Context): String {
        return try {
            // saveCertToLocal writes this same path, so both methods depend on CERT_FILE_NAME
            // staying shared.
            val file = File(context.getExternalFilesDir(null), CERT_FILE_NAME)
            if (file.exists()) {
                LogUtil.d("${TAG}: 从本地加载证书：${file.absolutePath}")
                file.readText()
            } else {
                LogUtil.d("${TAG}: 本地证书文件不存在")
                ""
            }
        } catch (e: Exception) {
            LogUtil.e("${TAG}: 从本地加载证书失败：${e.message}")
            e.printStackTrace()
            ""
        }
    }

    /**
     * 保存证书到本地
     *
     * @param context 应用上下文
     * @param certContent 证书内容
     * @return 是否保存成功
     */
    fun saveCertToLocal(context: Context, certContent: String): Boolean {
        return try {
            val file = File(context.getExternalFilesDir(null), CERT_FILE_NAME)
            // Overwrites any earlier certificate, encoding the text with the platform default
            // charset.
            FileOutputStream(file).use { it.write(certContent.toByteArray()) }
            LogUtil.d("${TAG}: 证书保存成功：${file.absolutePath}")
            true
        } catch (e: Exception) {
            LogUtil.e("${TAG}: 保存证书失败：${e.message}")
            e.printStackTrace()
            false
        }
    }

    /**
     * 下载最新证书并重新获取 OAID
     */
    fun downloadCertAndRetry(context: Context) {
        // 如果已经尝试过下载，避免死循环，直接返回失败
        if (certDownloadAttempted) {
            LogUtil.d("${TAG}: 已尝试下载证书，避免重复下载")
            // Reported on the caller's thread, unlike the coroutine results below, which are
            // posted to the main thread.
            callback.onIdsInValid()
            return
        }

        // Set before the coroutine starts, so a call made while this attempt is still running, or
        // after it fails, is refused.
        certDownloadAttempted = true
        LogUtil.d("${TAG}: 开始下载 OAID 证书")

        // A standalone scope on the IO dispatcher; the work is not tied to any lifecycle and is
        // not cancelled with a screen.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 1. 生成请求参数
                val appName = context.getString(R.string.appname)
                val timestamp = System.currentTimeMillis().toString()
                val randomStr = LUtils.getRandomCharAndNum(2)  // 2位随机字符
                // Example: a timestamp of 12345 with random part x7 gives requestId 12345_x7.
                val requestId = "${timestamp}_${randomStr}"

                // 2. 生成签名
                val sign = generateSign(appName, requestId)

                LogUtil.d("${TAG}: 请求参数 - appname: $appName, requestId: $requestId, 生成签名 - sign: $sign")

                // 3. 调用 getPem 接口获取证书下载地址
                LogUtil.d("${TAG}: 开始请求 getPem 接口")
                var response = RetrofitClient.apiService.getPem(appName, requestId, sign)

                LogUtil.d("${TAG}: getPem 响应 - code: ${response.code}, msg: ${response.msg}, data: ${response.data}")

                // Only code 200 with a non-empty data string is used as the certificate URL; any
                // other code or missing data reports onIdsInValid.
                if (response.code == 200 && !response.data.isNullOrEmpty()) {
                    val certUrl = response.data
                    LogUtil.d("${TAG}: 获取证书下载地址成功：$certUrl")

                    // 4. 下载证书文件
                    val certContent = downloadCertFile(certUrl)

                    // Switches to the main thread, so saving the file, the callbacks and the retry
                    // through getDeviceIds all run there.
                    withContext(Dispatchers.Main) {
                        if (certContent.isNotEmpty()) {
                            // 5. 保存证书到本地
                            if (saveCertToLocal(context, certContent)) {
                                LogUtil.d("${TAG}: 证书下载并保存成功，重新获取 OAID")
                                // 6. 重置标志并重新获取 OAID
                                isCertInit = false
                                getDeviceIds(context)
                            } else {
                                LogUtil.e("${TAG}: 证书保存失败")
                                callback.onIdsInValid()
                            }
                        } else {
                            LogUtil.e("${TAG}: 证书下载失败")
                            callback.onIdsInValid()
                        }
                    }
                } else {
                    LogUtil.e("${TAG}: 获取证书下载地址失败 - code: ${response.code}, msg: ${response.msg}")
                    withContext(Dispatchers.Main) {
                        callback.onIdsInValid()
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the string lookup, signing, the API call or the download all end
                // here with onIdsInValid on the main thread.
                LogUtil.e("${TAG}: 下载证书异常：${e.message}")
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback.onIdsInValid()
                }
            }
        }
    }


    /**
     * 生成备用 OAID（Android ID 的 MD5）
     * 
     * @param context 应用上下文
     * @return 基于 Android ID 的 MD5 哈希值作为备用 OAID
     */
    fun generateFallbackOaid(context: Context): String {
        // 先尝试从存储中获取已保存的备用 OAID
        val savedOaid = MMKVUtils.getString(MMKVUtils.KEY_FALLBACK_OAID, "")
        // A stored value wins, so the same fallback ID is returned on every call until the stored
        // entry is removed.
        if (savedOaid.isNotEmpty()) {
            LogUtil.d("${TAG}: 使用已保存的备用 OAID：$savedOaid")
            return savedOaid
        }
        
        // 生成新的备用 OAID
        val androidId = try {
            // 获取 Android ID
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: ""
        } catch (e: Exception) {
            LogUtil.e("${TAG}: 获取 Android ID 失败：${e.message}")
            ""
        }
        
        // 如果 Android ID 为空或为默认值，使用随机 UUID 作为种子
        val seed = if (androidId.isNotEmpty() && androidId != "9774d56d682e549c") {
            androidId
        } else {
            // 使用随机 UUID 作为备用种子
            UUID.randomUUID().toString()
        }
        
        // 生成 MD5 哈希值
        val fallbackOaid = try {
            val md = MessageDigest.getInstance("MD5")
            val hashBytes = md.digest(seed.toByteArray())
            // Hashing gives 32 lowercase hex characters; the UUID used when hashing fails also has
            // 32 once its four dashes are removed.
            hashBytes.joinToString("") { String.format("%02x", it) }
        } catch (e: Exception) {
            LogUtil.e("${TAG}: 生成备用 OAID 失败：${e.message}")
            // 如果 MD5 失败，使用 UUID 去掉横线的格式
            UUID.randomUUID().toString().replace("-", "")
        }
        
        // 保存备用 OAID
        MMKVUtils.putString(MMKVUtils.KEY_FALLBACK_OAID, fallbackOaid)
        LogUtil.d("${TAG}: 生成并保存备用 OAID：$fallbackOaid")
        
        return fallbackOaid
    }

    /**
     * 获取设备 ID
     *
     * @param context 应用上下文
     */
    fun getDeviceIds(context: Context) {

        // 获取 assets 证书文件名
        assetCertFileName = LUtils.getMetaValue(context, "OAID_PERM").toString()

        // 从资源文件加载证书（用于排查错误时可以换成本地文件的方式）
        val cert = loadPemFromAssetFile(context, assetCertFileName)

        // 避免初始化证书多次
        if (!isCertInit) {
            // The assets certificate is tried first; the downloaded local copy is read only when
            // that InitCert returns false.
            try {
                // 初始化证书内容
                isCertInit = MdidSdkHelper.InitCert(context, cert)
                // 如果assets证书加载失败，尝试从本地存储加载（用于加载最新下载的证书）
                if (!isCertInit) {
                    LogUtil.d("${TAG}: assets 证书加载失败，尝试从本地存储加载")
                    val localCert = loadPemFromLocalFile(context)
                    if (localCert.isNotEmpty()) {
                        // Only Error is caught here; an Exception from this InitCert reaches the
                        // outer catch, leaving isCertInit false.
                        try {
                            isCertInit = MdidSdkHelper.InitCert(context, localCert)
                        } catch (e: Error) {
                            LogUtil.e("${TAG}: 证书初始化异常：${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // Setup continues even without a certificate; the SDK's return code below decides
            // which callback runs.
            if (!isCertInit) {
                LogUtil.d("${TAG}: 证书初始化失败")
            }
        }

        // 设置全局超时时间（可选）
        MdidSdkHelper.setGlobalTimeout(5000)

        // 初始化 SDK
        var errCode = 0
        // errCode starts at 0, so if InitSdk throws an Error, onIdsInValid is called and the when
        // below then takes the unknown-code branch.
        try {
            errCode = MdidSdkHelper.InitSdk(
                context,
                isSDKLogOn,  // 打印日志
                true,        // 允许弹窗获取权限
                true,        // 允许获取 IMEI
                true,        // 每次都检测权限
                this         // 监听器
            )
        } catch (e: Error) {
            LogUtil.e("${TAG}: SDK 调用异常：${e.message}")
            e.printStackTrace()
            callback.onIdsInValid()
        }

        // 处理错误码
        when (errCode) {
            // For this code and the sync-success code no callback is made in this method; the
            // outcome is left to onSupport.
            1008614 -> {
                LogUtil.i("${TAG}: 异步获取中...")
            }

            1008615 -> {
                LogUtil.d("${TAG}: SDK 调用出错")
                // OAID无效，客户端不需要做其他处理
                callback.onIdsInValid()
            }

            // Only this code routes to onIdCertExpired, where the client can call
            // downloadCertAndRetry.
            1008616 -> {
                LogUtil.d("${TAG}: 证书未初始化或证书无效")
                // 证书无效，交由回调处理
                callback.onIdCertExpired()
            }

            1008612 -> {
                LogUtil.d("${TAG}: 设备不支持")
                // OAID无效，客户端不需要做其他处理
                callback.onIdsInValid()
            }

            1008613 -> {
                LogUtil.d("${TAG}: 加载配置文件出错")
                // OAID无效，客户端不需要做其他处理
                callback.onIdsInValid()
            }

            1008611 -> {
                LogUtil.d("${TAG}: 设备厂商不支持")
                // OAID无效，客户端不需要做其他处理
                callback.onIdsInValid()
            }

            1008610 -> {
                LogUtil.i("${TAG}: 同步获取成功")
            }

            else -> {
                // Unknown codes, 0 included, make no callback here, so the client hears back only
                // if the SDK later calls onSupport.
                LogUtil.d("${TAG}: 未知的返回码：$errCode")
            }
        }
    }

    /**
     * SDK 回调方法
     *
     * @param supplier Supplier 对象，用于获取各种 ID
     */
    override fun onSupport(supplier: IdSupplier?) {
        // A null supplier counts as invalid.
        if (supplier == null) {
            LogUtil.d("${TAG}: supplier 为 null")
            callback.onIdsInValid()
            return
        }

        // 是否支持新型 ID
        isSupported = supplier.isSupported

        // 是否限制广告追踪
        isLimited = supplier.isLimited

        // 获取各种 ID
        val oaid = supplier.oaid ?: ""
        val vaid = supplier.vaid ?: ""
        val aaid = supplier.aaid ?: ""

        // 记录日志
        val ids = ("support: $isSupported\n"
                + "limit: $isLimited\n"
                + "OAID: $oaid\n"
                + "VAID: $vaid\n"
                + "AAID: $aaid")
        // The combined string is only logged; onIdsValid receives the OAID alone, which is empty
        // when the supplier returned null.
        LogUtil.d("${TAG}: ID 信息：\n${ids}")
        // 检查设备是否支持并处理结果
        if (isSupported) {
            // 华为设备特殊处理：如果用户在设置中开启了广告追踪，OAID 会被清空
            if (OaidHelper.isHuaweiDevice()) {
                // The Huawei check runs only if setSavedContext was called earlier; otherwise a
                // supported Huawei device goes straight to onIdsValid.
                savedContext?.let { ctx ->
                    if (OaidHelper.isHuaweiAdTrackingEnabled(ctx)) {
                        LogUtil.d("${TAG}: 华为设备开启了广告追踪，OAID 不可用")
                        callback.onIdsInValid()
                        // Because let is inline, this return leaves onSupport itself, so
                        // onIdsValid is skipped.
                        return
                    }
                }
            }
            callback.onIdsValid(oaid)
        } else {
            // 设备不支持
            callback.onIdsInValid()
        }
    }
    /**
     * 保存上下文引用，用于广告追踪检查
     *
     * @param context 应用上下文
     */
    fun setSavedContext(context: Context) {
        // Keeps the reference as given for as long as this helper is alive; onSupport reads it for
        // the Huawei check.
        this.savedContext = context
    }

}
