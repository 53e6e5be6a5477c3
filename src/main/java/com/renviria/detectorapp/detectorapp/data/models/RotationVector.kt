package com.renviria.detectorapp.detectorapp.data.models

/**
 * The first three values of a rotation vector sensor event.
 */
data class RotationVector(
    val x: Float,
    val y: Float,
    val z: Float
) {
    fun toArray(): FloatArray = floatArrayOf(x, y, z)
}
