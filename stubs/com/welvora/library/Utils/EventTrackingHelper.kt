// Stand-in for the ads library's EventTrackingHelper: sends nothing; each event name (and its
// bundle) is written to the log under the tag "EventTrackingHelper".
package com.welvora.library.Utils

import android.content.Context
import android.os.Bundle
import android.util.Log

object EventTrackingHelper {
    private const val TAG = "EventTrackingHelper"

    fun logEvent(context: Context, eventName: String) {
        Log.d(TAG, eventName)
    }

    fun logEventWithMultipleParams(context: Context, eventName: String, bundle: Bundle) {
        Log.d(TAG, "$eventName $bundle")
    }
}
