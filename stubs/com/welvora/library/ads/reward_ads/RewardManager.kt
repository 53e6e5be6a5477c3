// Stand-in for the ads library's RewardManager: loads and shows no rewarded ad; showing one
// calls onNextAction without onUserEarnedReward.
package com.welvora.library.ads.reward_ads

import android.app.Activity
import com.welvora.library.ads.callback.RewardedCallback

object RewardManager {
    fun loadRewardAds(activity: Activity, adsKey: String, remoteKey: String) {}

    fun showRewardAds(
        activity: Activity,
        adsKey: String,
        remoteKey: String,
        callback: RewardedCallback,
        isReloadAfterShow: Boolean
    ) {
        callback.onNextAction()
    }
}
