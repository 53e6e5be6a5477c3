package com.renviria.detectorapp.detectorapp.widget

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Nearest multiple of 5: 52 gives 50, 53 gives 55.
 */
fun Int.roundToFive(): Int = (this / 5.0).roundToInt() * 5

/**
 * 48.8584 gives 48°51'30.2"N; negative values give S.
 */
fun toDMSLatitude(latitude: Double): String = toDMS(latitude) + if (latitude < 0) "S" else "N"

/**
 * 2.2945 gives 2°17'40.2"E; negative values give W.
 */
fun toDMSLongitude(longitude: Double): String = toDMS(longitude) + if (longitude < 0) "W" else "E"

/**
 * Rounds once to tenths of a second, so seconds never read 60.0 and no locale decimal comma
 * appears.
 */
private fun toDMS(value: Double): String {
    val tenths = (abs(value) * 36000).roundToLong()
    val degrees = tenths / 36000
    val minutes = tenths % 36000 / 600
    val seconds = tenths % 600
    return "${degrees}°${minutes}'${seconds / 10}.${seconds % 10}\""
}
