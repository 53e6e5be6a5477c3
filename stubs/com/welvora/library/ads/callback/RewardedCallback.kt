// Stand-in for the ads library's RewardedCallback: every method is an empty hook to override.
package com.welvora.library.ads.callback

open class RewardedCallback {
    open fun onUserEarnedReward() {}

    open fun onNextAction() {}
}
