/*
 * Reports a download speed of 0.0 to the callback, with no logging.
 */
package com.welvora.library.ads.splash_ads

internal fun reportZeroDownloadSpeed(onResult: (Double) -> Unit) {
    onResult(0.0)
}
