/*
 * Turns a five-entry timing array into a non-repeating waveform that alternates silence and full
 * amplitude.
 */
package com.renviria.detectorapp.detectorapp.view.feature.utils

import android.os.VibrationEffect

class VibrationPatterns(var style: LongArray) {
    fun getVibrationPatternForStyle(): VibrationEffect =
        VibrationEffect.createWaveform(style, intArrayOf(0, 255, 0, 255, 0), -1)
}
