package com.renviria.detectorapp.detectorapp.view.customview.base

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A single-line text that scrolls without end when it is too long to fit.
 */
class MovableText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        setFocusable(true)
        setFocusableInTouchMode(true)
        // The marquee only runs while the view is selected.
        isSelected = true
    }
}
