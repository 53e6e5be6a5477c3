/*
 * Suspending wrapper that calls initAdsConsentManager with this splash's activity.
 */
package com.welvora.library.ads.splash_ads

internal suspend fun AsyncSplash.initUmpAsync() {
    initAdsConsentManager(activity)
}
