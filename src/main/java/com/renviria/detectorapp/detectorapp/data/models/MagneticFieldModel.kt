/*
 * Holds integer x, y and z plus a Float field value, each defaulting to zero.
 */
package com.renviria.detectorapp.detectorapp.data.models

data class MagneticFieldModel(
    val x: Int = 0,
    val y: Int = 0,
    val z: Int = 0,
    val magneticField: Float = 0F,
)
