package com.renviria.detectorapp.detectorapp.view.customview

/**
 * This is file-private, so CompassView.kt cannot use it.
 */
private const val TAG = "CompassView"
