// Stand-in for the ads library's AdsSplash: holds the splash ad settings; shows no ad.
package com.welvora.library.ads.splash_ads

class AdsSplash private constructor(val isOpen: Boolean, val isInter: Boolean, val rate: String) {
    var keyInter = ""
        private set
    var keyOpen = ""
        private set
    var isLoop = false
        private set

    fun setKeyAdsInterSplash(key: String) {
        keyInter = key
    }

    fun setKeyAdsOpenSplash(key: String) {
        keyOpen = key
    }

    fun setLoopAdsSplash(loop: Boolean) {
        isLoop = loop
    }

    companion object {
        @JvmStatic
        fun init(isOpen: Boolean, isInter: Boolean, rate: String): AdsSplash? =
            AdsSplash(isOpen, isInter, rate)
    }
}
