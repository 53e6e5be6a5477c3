/*
 * Both location permissions, fine then coarse, kept together as one array.
 */
package com.renviria.detectorapp.detectorapp.data.utils.value

import android.Manifest

object Default {
    val LOCATION_PERMISSION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
