package com.renviria.detectorapp.detectorapp.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.renviria.detectorapp.detectorapp.data.utils.helper.PermissionHelper

/**
 * Finishes with a fade instead of the default slide.
 */
fun Activity.finishWithAnimation() {
    finish()
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

/**
 * A context that is not an activity starts the screen in a new task, as Android requires.
 */
fun Context.launchActivity(cls: Class<*>) {
    val intent = Intent(this, cls)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Must be called before the activity is started, e.g. in a property initializer. Every answer is
 * recorded through PermissionHelper before callback runs.
 */
fun ComponentActivity.callMultiplePermissions(
    callback: (Map<String, Boolean>) -> Unit
): ActivityResultLauncher<Array<String>> {
    return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        PermissionHelper(this).markRequested(result.keys)
        callback(result)
    }
}
