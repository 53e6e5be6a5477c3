// Stand-in for the ads library's AdsApplication: shows no ad; registers itself for activity
// lifecycle callbacks and tells AppOpenManager which activities start and stop.
package com.welvora.library.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.welvora.library.ads.app_open_ads.AppOpenManager

abstract class AdsApplication : Application(), Application.ActivityLifecycleCallbacks {
    override fun onCreate() {
        super.onCreate()
        AppOpenManager.getInstance().onApplicationCreated()
        registerActivityLifecycleCallbacks(this)
    }

    abstract fun getAppTokenAdjust(): String

    abstract fun getFacebookID(): String

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        AppOpenManager.getInstance().onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        AppOpenManager.getInstance().onActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
