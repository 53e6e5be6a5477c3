/*
 * Image view that swaps between the checked and unchecked drawables given by its ToggleImageView
 * styleable attributes. Setting checked redraws the image. Either setOnClickToggleView overload
 * installs a click listener that flips checked, and the overload with a listener then reports the
 * new state. If either drawable attribute is missing, toggling never changes the image.
 */
package com.renviria.detectorapp.detectorapp.view.customview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import com.renviria.detectorapp.detectorapp.R

private const val TAG = "ToggleImageView"

class ToggleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(
    context, attrs, defStyleAttr
) {

    /**
     * -1 marks a resource that is not set; setCheckImage acts only when both IDs are present.
     */
    private var idResImageChecked: Int = -1
    private var idResImageUnchecked: Int = -1

    var checked = false
        set(value) {
            field = value
            setCheckImage()
        }

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ToggleImageView,
            defStyleAttr,
            0
        )
        try {
            idResImageChecked =
                array.getResourceId(R.styleable.ToggleImageView_checkedImage, idResImageChecked)
            idResImageUnchecked =
                array.getResourceId(R.styleable.ToggleImageView_uncheckedImage, idResImageUnchecked)
            setCheckImage()
        } catch (e: Exception) {
            Log.e(TAG, "init view exception: ", e)
        } finally {
            array.recycle()
        }
    }

    fun setOnClickToggleView() {
        setOnClickListener {
            toggleView()
        }
    }

    private fun toggleView() {
        checked = !checked
        setCheckImage()
    }

    /**
     * Replaces any listener set by the no-argument overload, since both call setOnClickListener.
     * onClick receives the state after the flip.
     */
    fun setOnClickToggleView(listener: OnClickToggleImageViewListener) {
        setOnClickListener {
            toggleView()
            listener.onClick(checked)
        }
    }

    private fun setCheckImage() {
        if (idResImageChecked != -1 && idResImageUnchecked != -1) {
            if (checked) {
                setImageResource(idResImageChecked)
            } else {
                setImageResource(idResImageUnchecked)
            }
        }
    }

    interface OnClickToggleImageViewListener {
        fun onClick(checked: Boolean)
    }
}
