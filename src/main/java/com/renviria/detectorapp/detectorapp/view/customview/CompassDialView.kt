package com.renviria.detectorapp.detectorapp.view.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.renviria.detectorapp.detectorapp.R

/**
 * The compass dial image. It turns by minus the heading, so the dial's north keeps pointing north.
 */
class CompassDialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CompassView, defStyleAttr, 0)
        try {
            rotation = -array.getFloat(R.styleable.CompassView_azimuth, 0f)
        } finally {
            array.recycle()
        }
    }

    /**
     * Turns at once, stopping any rotationTo animation still running.
     */
    fun azimuth(value: Float) {
        animate().cancel()
        rotation = -value
    }

    fun rotationTo(value: Int) {
        animate().rotation(-value.toFloat()).start()
    }
}
