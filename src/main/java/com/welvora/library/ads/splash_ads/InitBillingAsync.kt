/*
 * Suspending wrapper that calls initBilling on this splash, passing no arguments.
 */
package com.welvora.library.ads.splash_ads

internal suspend fun AsyncSplash.initBillingAsync() {
    initBilling()
}
