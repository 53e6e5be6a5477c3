// Stand-in for the ads library's AppOpenCallback: every method is an empty hook to override.
package com.welvora.library.ads.callback

open class AppOpenCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdImpression() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent() {}

    open fun onNextAction() {}
}
