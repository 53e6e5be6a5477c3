package com.renviria.detectorapp.detectorapp.view.feature.main

/**
 * File-private tag. MainActivity logs with its own TAG, "HomeActivity".
 */
private const val TAG = "MainActivity"
