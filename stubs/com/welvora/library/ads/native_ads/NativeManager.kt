// Stand-in for the ads library's native ads (NativeBuilder, NativeManager): shows no ad and
// leaves the frame as it is.
package com.welvora.library.ads.native_ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

class NativeBuilder(
    context: Context,
    val frAds: FrameLayout,
    val idLayoutShimmer: Int,
    val idLayoutNative: Int,
    val idLayoutNativeMeta: Int,
    val isShowShimmer: Boolean
) {
    var idsAdMain: List<String> = emptyList()
        private set

    fun setListIdAdMain(listId: List<String>) {
        idsAdMain = listId
    }
}

class NativeManager(
    activity: Activity,
    lifecycleOwner: LifecycleOwner,
    val builder: NativeBuilder,
    val remoteKey: String
) {
    fun setIntervalReloadNative(intervalMillis: Long) {}

    fun setAlwaysReloadOnResume(isAlwaysReload: Boolean) {}

    fun reloadAdNow() {}

    fun setReloadAds() {}
}
