package com.renviria.detectorapp.detectorapp.view.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.renviria.detectorapp.detectorapp.R

private const val MAX_POINTS = 50

/**
 * A line chart of the latest readings, drawn left to right and scaled from 0 at the bottom to the
 * largest kept reading at the top.
 */
class MetalChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val values = mutableListOf<Float>()
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.app_color)
    }

    /**
     * Keeps only the last MAX_POINTS readings.
     */
    fun addValue(value: Float) {
        values.add(value)
        if (values.size > MAX_POINTS) values.removeAt(0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (values.size < 2) return
        val top = values.maxOrNull()?.coerceAtLeast(1f) ?: 1f
        val stepX = width.toFloat() / (MAX_POINTS - 1)
        path.reset()
        values.forEachIndexed { i, value ->
            val y = height - value.coerceAtLeast(0f) / top * height
            if (i == 0) path.moveTo(0f, y) else path.lineTo(i * stepX, y)
        }
        canvas.drawPath(path, paint)
    }
}
