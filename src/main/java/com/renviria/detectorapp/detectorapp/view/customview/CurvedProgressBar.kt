/*
 * Draws a gauge of DOT_COUNT short radial strokes on an arc that opens at the bottom, colours a
 * leading share of them by progress over maxValue, and prints the progress number at the centre.
 * Sizes and colours come from XML attributes read once in init. Setting progress calls invalidate,
 * and onDraw recomputes the geometry from the current width and height on every draw.
 */
package com.renviria.detectorapp.detectorapp.view.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.renviria.detectorapp.detectorapp.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

private const val DOT_COUNT = 40
/**
 * Canvas angles grow clockwise from the positive x axis because y points down. So 150° is lower
 * left, and 150 + 240 = 390°, which is 30°, is lower right, leaving a 120° gap at the bottom.
 */
private const val START_ANGLE = 150f
private const val SWEEP_ANGLE = 240f

/**
 * An open ring of dots, lit from the start up to progress / maxValue, with the progress number in
 * the middle.
 */
class CurvedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var colorDotBackground = Color.LTGRAY
    private var colorDotProgress = Color.GREEN
    private var dotHeight = 0f
    private var borderSize = 0f
    private var maxValue = 100

    /**
     * Kept as set (MagneticOdometerView re-checks it against the trigger); drawn clamped to 0..maxValue.
     */
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        val density = resources.displayMetrics.density
        val array = context.obtainStyledAttributes(attrs, R.styleable.CurvedProgressBar, defStyleAttr, 0)
        try {
            borderSize = array.getDimension(R.styleable.CurvedProgressBar_borderSize, 4 * density)
            colorDotBackground = array.getColor(R.styleable.CurvedProgressBar_colorDotBackground, colorDotBackground)
            colorDotProgress = array.getColor(R.styleable.CurvedProgressBar_colorDotProgress, colorDotProgress)
            dotHeight = array.getDimension(R.styleable.CurvedProgressBar_dotHeight, 12 * density)
            dotPaint.strokeWidth = array.getDimension(R.styleable.CurvedProgressBar_dotWidth, 4 * density)
            // coerceAtLeast(1) keeps maxValue above zero, since onDraw divides by it.
            maxValue = array.getInt(R.styleable.CurvedProgressBar_maxValue, maxValue).coerceAtLeast(1)
            progress = array.getInt(R.styleable.CurvedProgressBar_progress, 0)
            textPaint.color = array.getColor(R.styleable.CurvedProgressBar_textColorProgress, Color.WHITE)
            textPaint.textSize = array.getDimension(R.styleable.CurvedProgressBar_textSizeProgress, 24 * density)
            val font = array.getResourceId(R.styleable.CurvedProgressBar_textFontProgress, 0)
            // A resource ID of 0 means the attribute was not set, so the default typeface stays.
            if (font != 0) textPaint.typeface = ResourcesCompat.getFont(context, font)
        } finally {
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // For a 200×200 px view with borderSize 8 px and dotHeight 24 px, outer is 92 and inner is
        // 68, so each stroke runs from radius 68 to radius 92.
        val outer = min(cx, cy) - borderSize
        val inner = outer - dotHeight
        // A dot is lit when it lies within the progress share of the ring.
        val lit = DOT_COUNT * progress.coerceIn(0, maxValue) / maxValue
        for (i in 0 until DOT_COUNT) {
            // Dividing by DOT_COUNT - 1 puts the first dot at 150° and the last at exactly 390°,
            // with 240/39 ≈ 6.15° between dots.
            val angle = Math.toRadians((START_ANGLE + SWEEP_ANGLE * i / (DOT_COUNT - 1)).toDouble())
            val c = cos(angle).toFloat()
            val s = sin(angle).toFloat()
            // With progress 50 of 100, lit = 40 * 50 / 100 = 20, so dots 0 to 19 use the progress
            // colour. Because of integer division, a progress of 99 still lights only 39 dots.
            dotPaint.color = if (i < lit) colorDotProgress else colorDotBackground
            canvas.drawLine(cx + inner * c, cy + inner * s, cx + outer * c, cy + outer * s, dotPaint)
        }
        // The raw progress is printed, so a value above maxValue shows as is while the ring stays
        // full. Subtracting half of ascent + descent (ascent is negative) centres the glyphs
        // vertically on cy.
        canvas.drawText("$progress", cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
}
