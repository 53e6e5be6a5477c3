/*
 * Lists error cases for missing sensors and for unavailable location services.
 */
package com.renviria.detectorapp.detectorapp.data.models

enum class AppError {
    SENSOR_COMPASS_NOT_PRESENT,
    SENSOR_METAL_NOT_PRESENT,
    LOCATION_MANAGER_NOT_PRESENT,
    LOCATION_DISABLED,
    NO_LOCATION_PROVIDER_AVAILABLE
}
