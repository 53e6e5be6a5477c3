/*
 * Turns a rotation-vector reading into a compass heading in degrees that follows the way the
 * screen is turned. calculateAzimuth runs the steps in order: it builds a 3x3 rotation matrix from
 * the vector, remaps its axes to match the display rotation, extracts the orientation angles, then
 * shifts the azimuth into the 0 to 360 range. The helpers share no state, and each call allocates
 * fresh arrays.
 */
package com.renviria.detectorapp.detectorapp.data.utils

import android.hardware.SensorManager
import android.view.Surface
import com.renviria.detectorapp.detectorapp.data.models.RotationVector

object MathUtils {

    @JvmStatic
    fun calculateAzimuth(
        rotationVector: RotationVector,
        displayRotation: Int
    ): Float {
        val rotationMatrix = getRotationMatrix(rotationVector)
        // Remapping makes the heading follow the screen's axes rather than the device's natural
        // axes, so the reading still holds when the display is in landscape or upside down.
        val adjustedRotationMatrix =
            remapRotationMatrix(rotationMatrix, displayRotation)
        val orientation = SensorManager.getOrientation(
            adjustedRotationMatrix,
            FloatArray(AXIS_SIZE)
        )

        // Index 0 of getOrientation's output is azimuth in radians, between -pi and pi, so in
        // degrees it spans -180 to 180 before normalizing.
        return normalizeAngle(Math.toDegrees(orientation[AZIMUTH].toDouble()).toFloat())
    }

    private fun getRotationMatrix(rotationVector: RotationVector): FloatArray {
        val rotationMatrix = FloatArray(ROTATION_MATRIX_SIZE)
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector.toArray())
        return rotationMatrix
    }

    private
    fun remapRotationMatrix(
        rotationMatrix : FloatArray,
        displayRotation : Int
    ): FloatArray {
        // Each of the four Surface rotations swaps or negates the X and Y axes, and any other
        // value yields an all-zero matrix instead of a remapped one.
        return when (displayRotation) {
            Surface.ROTATION_0 -> remapRotationMatrix(
                rotationMatrix,
                SensorManager.AXIS_X,
                SensorManager.AXIS_Y
            )
            Surface.ROTATION_90 -> remapRotationMatrix(
                rotationMatrix,
                SensorManager.AXIS_Y,
                SensorManager.AXIS_MINUS_X
            )
            Surface.ROTATION_180 -> remapRotationMatrix(
                rotationMatrix,
                SensorManager.AXIS_MINUS_X,
                SensorManager.AXIS_MINUS_Y
            )
            Surface.ROTATION_270 -> remapRotationMatrix(
                rotationMatrix,
                SensorManager.AXIS_MINUS_Y,
                SensorManager.AXIS_X
            )
            else -> FloatArray(ROTATION_MATRIX_SIZE)
        }
    }

    private
    fun remapRotationMatrix(
        rotationMatrix : FloatArray,
        newX : Int,
        newY : Int
    ): FloatArray {
        val adjustedRotationMatrix = FloatArray(ROTATION_MATRIX_SIZE)
        SensorManager.remapCoordinateSystem(rotationMatrix, newX, newY, adjustedRotationMatrix)
        return adjustedRotationMatrix
    }

    private
    fun normalizeAngle(angleInDegrees : Float): Float {
        // Adding 360 lifts negative angles before the modulo: -90 becomes 270 % 360 = 270, while
        // 90 becomes 450 % 360 = 90.
        return (angleInDegrees + 360) % 360
    }
}

/**
 * Nine floats make the 3x3 form that the SensorManager matrix calls fill and read.
 */
private const val ROTATION_MATRIX_SIZE = 9

/**
 * getOrientation writes azimuth, pitch and roll in that order, so the array needs three slots and
 * azimuth sits at index 0.
 */
private const val AXIS_SIZE = 3

private const val AZIMUTH = 0
