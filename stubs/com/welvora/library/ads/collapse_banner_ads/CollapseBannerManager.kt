// Stand-in for the ads library's collapsible banner ads (CollapseBannerBuilder,
// CollapseBannerManager): shows no ad and leaves the frame as it is.
package com.welvora.library.ads.collapse_banner_ads

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

class CollapseBannerBuilder {
    var ids: List<String> = emptyList()
        private set

    fun setListId(listId: List<String>) {
        ids = listId
    }
}

class CollapseBannerManager(
    activity: Activity,
    val frAds: FrameLayout,
    lifecycleOwner: LifecycleOwner,
    val builder: CollapseBannerBuilder,
    val remoteKey: String
) {
    fun setIntervalReloadBanner(intervalMillis: Long) {}

    fun setAlwaysReloadOnResume(isAlwaysReload: Boolean) {}
}
