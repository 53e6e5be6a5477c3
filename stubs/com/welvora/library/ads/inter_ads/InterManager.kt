// Stand-in for the ads library's InterManager: loads and shows no interstitial; showing one
// goes straight to the callback's onNextAction.
package com.welvora.library.ads.inter_ads

import android.app.Activity
import com.welvora.library.ads.callback.InterCallback

object InterManager {
    fun loadInterAds(activity: Activity, adsKey: String, remoteKey: String) {}

    fun showInterAds(
        activity: Activity,
        adsKey: String,
        remoteKey: String,
        callback: InterCallback,
        isShowLoading: Boolean,
        isReloadAfterShow: Boolean
    ) {
        callback.onNextAction()
    }
}
