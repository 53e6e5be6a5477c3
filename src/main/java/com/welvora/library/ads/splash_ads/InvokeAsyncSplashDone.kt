/*
 * Runs the given completion callback straight away, on the caller's thread.
 */
package com.welvora.library.ads.splash_ads

internal fun invokeAsyncSplashDone(onAsyncSplashDone: () -> Unit) {
    onAsyncSplashDone()
}
