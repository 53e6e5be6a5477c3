// Stand-in for the ads library's NativeCallback: every method is an empty hook to override.
package com.welvora.library.ads.callback

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

open class NativeCallback {
    open fun onNativeAdLoaded(nativeAd: NativeAd) {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
