/*
 * Compound gauge that shows a magnetic reading against an adjustable trigger threshold, which
 * defaults to 20. setMagneticField stores the raw value, drives the progress bar with its
 * roundToFive value and the text with the raw value, then brightens or dims the threshold label
 * and the detector icon. The listener hears only transitions: detectMetal when a reading first
 * rises above the threshold, and notDetectMetal when a reading first drops back to or below it.
 */
package com.renviria.detectorapp.detectorapp.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.databinding.LayoutMegneticOdometerBinding
import com.renviria.detectorapp.detectorapp.widget.roundToFive
import com.renviria.detectorapp.detectorapp.widget.tap

class MagneticOdometerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding: LayoutMegneticOdometerBinding =
        LayoutMegneticOdometerBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: DetectMetalListener? = null

    /**
     * Last state reported to the listener. It changes only while a listener is set, so readings
     * taken before setDetectMetalListener never flip it.
     */
    private var detectMetal = false
    private var _triggerMagneticField = 20
    /**
     * Last raw reading, re-checked when the threshold changes.
     */
    private var magneticField = 0

    fun setTriggerMagneticField(value: Int) {
        _triggerMagneticField = value
        binding.tvMinMagneticField.text =
            context.getString(R.string.value_micro_tesla, _triggerMagneticField)
        // Re-checks the last raw reading against the new threshold. The bar holds only its
        // roundToFive value.
        setMagneticField(magneticField)
    }

    /**
     * Clicking the threshold label passes the current threshold to onClick, not the latest
     * reading.
     */
    fun setOnClickTextMagneticField(onClick: (value: Int) -> Unit) {
        binding.tvMinMagneticField.tap {
            onClick(_triggerMagneticField)
        }
    }

    fun setDetectMetalListener(listener: DetectMetalListener) {
        this.listener = listener
    }

    fun setMagneticField(magneticField: Int) {
        this.magneticField = magneticField
        binding.cpbMagnetic.progress = magneticField.roundToFive()
        binding.tvMagneticValue.text = "$magneticField"
        // The test is strictly greater, so a reading equal to the threshold counts as no metal,
        // e.g. 20 with a threshold of 20.
        if (magneticField > _triggerMagneticField) {
            detectMetal()
            listener?.let {
                if (!detectMetal) {
                    detectMetal = true
                    it.detectMetal()
                }
            }
        } else {
            defaultView()
            listener?.let {
                if (detectMetal) {
                    detectMetal = false
                    it.notDetectMetal()
                }
            }
        }
    }

    private fun defaultView() {
        binding.tvMinMagneticField.alpha = 0.3f
        binding.metalDetector.alpha = 0.3f
    }

    private fun detectMetal() {
        binding.tvMinMagneticField.alpha = 1f
        binding.metalDetector.alpha = 1f
    }

    interface DetectMetalListener {
        fun detectMetal()

        fun notDetectMetal()
    }
}
