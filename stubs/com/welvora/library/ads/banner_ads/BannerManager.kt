// Stand-in for the ads library's banner ads (BannerBuilder, BannerManager): shows no ad and
// leaves the frame as it is.
package com.welvora.library.ads.banner_ads

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

class BannerBuilder(val frAds: FrameLayout) {
    var ids: List<String> = emptyList()
        private set

    fun setListId(listId: List<String>) {
        ids = listId
    }
}

class BannerManager(
    activity: Activity,
    lifecycleOwner: LifecycleOwner,
    val builder: BannerBuilder,
    val remoteKey: String
) {
    fun setAlwaysReloadOnResume(isAlwaysReload: Boolean) {}
}
