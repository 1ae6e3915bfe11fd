/*
 * The launch screen. On first start it shows PrivacyDialog. On later starts it initializes the
 * SDK, waits until the ad SDK reports ready, shows a launch interstitial, and switches to
 * MainActivity from that ad's completion callback.
 */
package com.rallevex.mobile_cleaner

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.rallevex.ad.AdManager
import com.rallevex.ad.parameter.AdParameterContext
import com.rallevex.mobile_cleaner.ad.AdParameter
import com.rallevex.mobile_cleaner.utils.SharedPreferencesUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import silladus.basic.ActivityInitConfig
import silladus.basic.util.ActivityStackManager
import silladus.basic.util.AppContext

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity(), IAct {

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInitConfig.requestFullScreen(this)
        super.onCreate(savedInstanceState)
        gotoMain()
    }


    private fun gotoMain() {
        if (SharedPreferencesUtil.System.isFirstStart()) {
            //弹出用户协议
            PrivacyDialog().show(supportFragmentManager, "PrivacyDialog")
        } else {
            lifecycleScope.launch {
                (AppContext.get() as App).initSdk()
                // Polls every 100ms with no time limit. The loop ends only when the flag turns
                // true or when lifecycleScope is cancelled on destroy.
                while (!AdParameterContext.isSdkInit) {
                    delay(100)
                }
                AdManager.showInterstitial(
                    this@SplashActivity,
                    "launchInterval",
                    AdParameter.parameters.launchInterval,
                    3000
                ) {
                    // The only route to MainActivity on non-first starts.
                    ActivityStackManager.getInstance().toggleActivity(MainActivity::class.java)
                }
            }
        }
    }

    /**
     * super is not called, so the back key does nothing while this screen is up.
     */
    override fun onBackPressed() {
        //不接触返回键
    }

}
