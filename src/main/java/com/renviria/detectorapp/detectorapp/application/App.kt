/*
 * Application class built on AdsApplication that sets up app-wide behaviour. On creation it tells
 * AppOpenManager not to resume ads over SplashActivity. It supplies the Adjust token and Facebook
 * ID to the base class from string resources. Each time the activity-created callback fires, it
 * locks that activity to portrait.
 */
package com.renviria.detectorapp.detectorapp.application

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.application.AdsApplication
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.view.feature.splash.SplashActivity

class App:AdsApplication() {
    override fun onCreate() {
        super.onCreate()

        // Not show ad on splash activity
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity::class.java)

    }
    override fun getAppTokenAdjust(): String {
        return getString(R.string.adjust_token)
    }

    override fun getFacebookID(): String {
        return  getString(R.string.facebook_id)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Portrait is requested before the base handler runs, so the base class sees an activity
        // that is already locked to portrait.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onActivityCreated(activity, savedInstanceState)
    }
}
