/*
 * Compound view with a compass dial, a degree label and an eight-point direction label. setAzimuth
 * rounds the reading for the label and turns the dial unless setLockCompass has frozen it.
 * setAzimuthAnimation turns the dial toward an integer target with rotationTo and leaves the
 * direction label as it is. Both calls make the view visible.
 */
package com.renviria.detectorapp.detectorapp.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.databinding.CompassViewBinding
import kotlin.math.roundToInt

private const val TAG = "CompassView"

class CompassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding: CompassViewBinding =
        CompassViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When true, setAzimuth still updates both labels but leaves the dial where it is.
     */
    private var lockCompass = false

    fun setAzimuthAnimation(value: Int) {
        binding.tvDegrees.text = context.getString(R.string.degrees, value)
        binding.ivCompass.rotationTo(value)
        visibility = View.VISIBLE
    }

    fun setAzimuth(value: Float) {
        binding.tvDegrees.text = context.getString(R.string.degrees, value.roundToInt())
        binding.tvDirection.text = checkDirection(value)

        if (!lockCompass) {
            binding.ivCompass.azimuth(value)
        }

        visibility = View.VISIBLE
    }

    fun setLockCompass(lockCompass: Boolean) {
        this.lockCompass = lockCompass
    }

    /**
     * Maps degrees to eight 45° sectors. The ranges share endpoints, so a boundary such as 67.5
     * goes to the first match, NE. Values below 22.5, above 337.5 or outside 0–360 fall through to
     * N, e.g. 350 → N.
     */
    private fun checkDirection(value: Float): String {
        return when (value) {
            in 22.5f..67.5f -> "NE"
            in 67.5f..112.5f -> "E"
            in 112.5f..157.5f -> "SE"
            in 157.5f..202.5f -> "S"
            in 202.5f..247.5f -> "SW"
            in 247.5f..292.5f -> "W"
            in 292.5f..337.5f -> "NW"
            else -> "N"
        }
    }
}
