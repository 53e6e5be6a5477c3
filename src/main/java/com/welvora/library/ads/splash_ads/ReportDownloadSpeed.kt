/*
 * Writes the measured speed to the debug log under TAG, then hands it unchanged to onResult.
 */
package com.welvora.library.ads.splash_ads

import android.util.Log

internal fun AsyncSplash.reportDownloadSpeed(speedMbps: Double, onResult: (Double) -> Unit) {
    Log.d(TAG, "measureDownloadSpeed: $speedMbps")
    onResult(speedMbps)
}
