/*
 * Drives the vibrator either in a repeating loop or as a single short burst, both guarded by the
 * shared isStartVibration flag. startVibration launches a coroutine on Dispatchers.Default that
 * requests the long pattern, waits 300 ms and repeats until the flag is cleared. pauseVibration
 * only clears the flag, so the loop ends after its current delay. stopVibration also cancels the
 * scope, after which it launches no further coroutines.
 */
package com.renviria.detectorapp.detectorapp.view.feature.utils

import android.content.Context
import android.os.Build
import android.os.Vibrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VibrationHelper(val context: Context) {
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private var isStartVibration = false
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private fun vibrateWithStyle() {
        // The entries alternate off and on durations in ms: 0 wait, 400 on, 100 off, 400 on, 100
        // off.
        val style = longArrayOf(0, 400, 100, 400, 100)

        // API 26 and above take a VibrationEffect built with per-segment amplitudes; older
        // versions take the raw timings, where -1 means no repeat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationPatterns(style).getVibrationPatternForStyle())
        } else {
            vibrator.vibrate(style, -1)
        }
    }

    private fun vibrateOnTime() {
        // The zero-length gap joins the first two 100 ms pulses into one 200 ms buzz.
        val style = longArrayOf(0, 100, 0, 100, 100)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationPatterns(style).getVibrationPatternForStyle())
        } else {
            vibrator.vibrate(style, -1)
        }
    }

    fun startVibration() {
        if (!isStartVibration) {
            isStartVibration = true
            coroutineScope.launch {
                while (isStartVibration) {
                    vibrateWithStyle()
                    delay(300)
                }
            }
        }
    }

    /**
     * The burst is requested synchronously, and the flag is set and cleared within this call, so
     * the burst is skipped only while the loop is running.
     */
    fun startVibrationOnTime() {
        if (!isStartVibration) {
            isStartVibration = true
            vibrateOnTime()
            isStartVibration = false
        }
    }

    fun pauseVibration() {
        isStartVibration = false
    }

    fun stopVibration() {
        pauseVibration()
        coroutineScope.cancel()
    }
}
