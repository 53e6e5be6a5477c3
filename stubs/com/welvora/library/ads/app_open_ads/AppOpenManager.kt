// Stand-in for the ads library's AppOpenManager: shows no ad; when the app returns from the
// background onto a screen whose resume ads are on, it opens AsyncSplash's welcome-back screen.
package com.welvora.library.ads.app_open_ads

import android.app.Activity
import android.content.Intent
import com.welvora.library.ads.splash_ads.AsyncSplash

class AppOpenManager private constructor() {
    private val resumeActivities = mutableSetOf<Class<*>>()
    private var splashAd: Any? = null
    private var startedCount = 0
    private var inBackground = false

    fun disableAppResumeWithActivity(activityClass: Class<*>) {
        resumeActivities.remove(activityClass)
    }

    fun enableAppResumeWithActivity(activityClass: Class<*>) {
        resumeActivities.add(activityClass)
    }

    fun setAppOpenAdSplash(ad: Any?) {
        splashAd = ad
    }

    /** A new process: no screen started yet and resume ads on for none. */
    internal fun onApplicationCreated() {
        resumeActivities.clear()
        startedCount = 0
        inBackground = false
    }

    internal fun onActivityStarted(activity: Activity) {
        val comingBack = inBackground && startedCount == 0
        startedCount++
        inBackground = false
        val welcomeBack = AsyncSplash.getInstance().welcomeBackActivity ?: return
        if (comingBack && activity.javaClass in resumeActivities && activity.javaClass != welcomeBack) {
            activity.startActivity(Intent(activity, welcomeBack))
        }
    }

    internal fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
        if (startedCount == 0 && !activity.isChangingConfigurations) inBackground = true
    }

    companion object {
        private val instance = AppOpenManager()

        @JvmStatic
        fun getInstance(): AppOpenManager = instance
    }
}
