package com.rallevex.mobile_cleaner

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.rallevex.ad.AdManager
import com.rallevex.mobclickagent.MobClickAgentHelper

import silladus.basic.util.ActivityStackManager
import silladus.basic.util.AppContext

/**
 * Sets up what the whole app relies on; the ad and analytics services wait for initSdk, which the
 * splash calls once the privacy terms are accepted.
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.set(this)
        // Tracks the live activities and gives every IAct screen the white system bars.
        ActivityStackManager.getInstance().register(this, SystemBarConfig(this))
        initExceptionProxy()
        // Page statistics: MobClickConfig reports only the pages it lists.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                MobClickConfig.autoStartMobClickPage(activity)
                MobClickConfig.onResume(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                MobClickConfig.autoEndMobClickPage(activity)
                MobClickConfig.onPause(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /** Keeps the app alive through the known Material shadow-drawing crash (see ExceptionProxy). */
    protected open fun initExceptionProxy() = ExceptionProxy.init()

    /** Starts the ad and analytics services; AdParameterContext.isSdkInit is true afterwards. */
    fun initSdk() {
        AdManager.init(this)
        MobClickAgentHelper.init(this)
    }
}
