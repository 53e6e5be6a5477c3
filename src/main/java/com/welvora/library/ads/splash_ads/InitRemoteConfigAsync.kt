/*
 * Suspending wrapper that calls initRemoteConfig with this splash's activity.
 */
package com.welvora.library.ads.splash_ads

internal suspend fun AsyncSplash.initRemoteConfigAsync() {
    initRemoteConfig(activity)
}
