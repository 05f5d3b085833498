package com.zalnelin.shuzhua.moudle

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalnelin.minisdk.LogUtil
import com.zalnelin.minisdk.MiniManager
import com.zalnelin.minisdk.UniAppInitListener
import com.zalnelin.shuzhua.App
import com.zalnelin.shuzhua.R
import com.zalnelin.shuzhua.dialog.PrivacyDialog
import com.zalnelin.shuzhua.network.RetrofitClient
import com.zalnelin.shuzhua.utils.MMKVUtils
import com.zalnelin.shuzhua.utils.OaidHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The launcher: privacy consent on a first start, then the device id, then the mini-program
 * runtime and package.
 */
class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        if (MMKVUtils.getBoolean(MMKVUtils.KEY_PRIVACY_AGREED)) {
            fetchOaid()
        } else {
            PrivacyDialog.newInstance()
                .setOnAgreeListener {
                    LogUtil.d("隐私协议：已同意")
                    MMKVUtils.putBoolean(MMKVUtils.KEY_PRIVACY_AGREED, true)
                    fetchOaid()
                }
                .setOnDisagreeListener {
                    LogUtil.d("隐私协议：不同意，退出")
                    finish()
                }
                .show(supportFragmentManager, "privacy")
        }
    }

    private fun fetchOaid() {
        val app = application as App
        lateinit var helper: OaidHelper
        helper = OaidHelper(object : OaidHelper.OaidCallback {
            override fun onIdsValid(ids: String) {
                app.oaid = ids
                startMini(app)
            }

            override fun onIdsInValid() {
                app.oaid = helper.generateFallbackOaid(app)
                startMini(app)
            }

            override fun onIdCertExpired() {
                helper.downloadCertAndRetry(app)
            }
        })
        helper.setSavedContext(app)
        helper.getDeviceIds(app)
    }

    private fun startMini(app: App) {
        LogUtil.d("OAID: ${app.oaid}")
        app.delayRun(object : UniAppInitListener {
            override fun onInitFinished(success: Boolean) {
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val md5 = RetrofitClient.apiService.getFileMd5(getString(R.string.appname)).data
                        MiniManager.instance.setRealFileMD5(md5 ?: "")
                    } catch (e: Exception) {
                        LogUtil.e("getFileMd5: ${e.message}")
                    }
                    MiniManager.instance.openUni()
                }
            }

            override fun onRemoteDownloadFinished() {
                finish()
            }
        })
    }
}
