/*
 * Lists sensor states from NO_CONTACT to HIGH; ordinals follow this order.
 */
package com.renviria.detectorapp.detectorapp.data.models

enum class SensorStatus {
    NO_CONTACT,

    UNRELIABLE,

    LOW,

    MEDIUM,

    HIGH,
}
