/*
 * Passes activity, frAdsBannerSplash, listIdBannerSplash and adsKey from this splash, plus the
 * caller's lifecycle owner, on to loadBannerSplash.
 */
package com.welvora.library.ads.splash_ads

import androidx.lifecycle.LifecycleOwner

internal fun AsyncSplash.loadBannerSplashAfterSetup(lifecycleOwner: LifecycleOwner) {
    loadBannerSplash(
        activity,
        lifecycleOwner,
        frAdsBannerSplash,
        listIdBannerSplash,
        adsKey
    )
}
