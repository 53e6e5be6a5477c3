/*
 * Pairs checked and unchecked images with a path; checked is mutable and starts false.
 */
package com.renviria.detectorapp.detectorapp.data.models

data class SoundModel(
    val imgChecked: Int,
    val imgUnchecked: Int,
    val path:String,
    var checked:Boolean = false
)
