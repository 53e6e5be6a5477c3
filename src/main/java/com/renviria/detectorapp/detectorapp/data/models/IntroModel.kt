/*
 * Groups three Int values: image, title and content for one intro item.
 */
package com.renviria.detectorapp.detectorapp.data.models

class IntroModel(
    val image: Int, val title: Int, val content: Int
)
