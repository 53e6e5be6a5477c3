/*
 * Builds adsSplash from two remote config values and a rate string, copies the keys and the loop
 * flag onto it, then shows the splash ad.
 */
package com.welvora.library.ads.splash_ads

import com.welvora.library.Utils.RemoteConfigHelper

internal fun AsyncSplash.setUpAdsSplash() {
    // ifEmpty replaces only an empty config string; in that case the rate becomes "0_100".
    val rate = RemoteConfigHelper.getInstance()
        .get_config_string(activity, RemoteConfigHelper.rate_aoa_inter_splash)
        .ifEmpty { "0_100" }
    adsSplash = AdsSplash.init(
        RemoteConfigHelper.getInstance().get_config(activity, keyAdsOpenSplash),
        RemoteConfigHelper.getInstance().get_config(activity, keyAdsInterSplash),
        rate
    )

    // These safe calls skip the setters if init returned null, but showAdsSplash below still runs.
    adsSplash?.setKeyAdsInterSplash(keyAdsInterSplash)
    adsSplash?.setKeyAdsOpenSplash(keyAdsOpenSplash)
    adsSplash?.setLoopAdsSplash(isLoopAdsSplash)
    showAdsSplash(activity, appOpenCallback, interCallback)
}
