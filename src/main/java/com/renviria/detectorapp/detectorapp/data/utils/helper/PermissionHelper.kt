package com.renviria.detectorapp.detectorapp.data.utils.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Permission checks for one activity. Which permissions were already asked is kept in the
 * "permission" preferences file, written by markRequested.
 */
class PermissionHelper(private val activity: Activity) {
    private val pre = activity.getSharedPreferences("permission", Context.MODE_PRIVATE)

    fun isGrantMultiplePermissions(permissions: Array<String>): Boolean {
        return permissions.all { isGranted(it) }
    }

    /**
     * True when some missing permission was asked before and the system gives no rationale for it,
     * so it will not show its dialog again and only the settings screen can grant it.
     */
    fun canShowAllListPermissionDialogSystem(permissions: Array<String>): Boolean {
        return permissions.any {
            !isGranted(it) && pre.getBoolean(it, false) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
    }

    /**
     * Called with the permissions the system has just answered a request for.
     */
    fun markRequested(permissions: Collection<String>) {
        val editor = pre.edit()
        permissions.forEach { editor.putBoolean(it, true) }
        editor.apply()
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Opens this app's page in the system settings.
 */
fun Activity.goToSetting() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    )
}
