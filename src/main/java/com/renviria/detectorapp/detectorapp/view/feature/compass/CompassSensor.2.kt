package com.renviria.detectorapp.detectorapp.view.feature.compass

/**
 * This log tag is private to this file, so no other file can use it.
 */
private const val TAG = "CompassSensorCheck"
