/*
 * Robolectric tests of the first-run permission screen, where both Continue and a granted location
 * request end at MainActivity. assertWentHome checks together the three effects that ending must
 * have: the saved flag, the single event and the finished screen. No permission dialog is shown.
 * The test reads the request intent from the shadow application's started-activity queue and
 * answers it with receiveResult, using the platform's permission extras. Events are observed
 * through the EventTrackingHelper log tag, where the stub library writes each event name.
 */
package com.renviria.detectorapp.detectorapp.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.view.feature.main.MainActivity
import com.renviria.detectorapp.detectorapp.view.feature.permission.PermissionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Job 5: the first-run location permission screen. */
@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Fine then coarse location, the order the screen requests them; assertArrayEquals on the
     * request intent depends on this order.
     */
    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun open() = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()

    private fun assertWentHome(activity: PermissionActivity) {
        assertTrue(SharePrefUtils(app).isPassPermission)
        // Comparing the whole list also proves per_continue_click was the only event and was sent
        // once, so a denied request logged nothing.
        assertEquals(listOf("per_continue_click"), ShadowLog.getLogsForTag("EventTrackingHelper").map { it.msg })
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** The screen asks for location access; Continue marks isPassPermission, logs per_continue_click and opens home. */
    @Test
    fun continueOpensHome() {
        val activity = open()
        assertEquals(app.getString(R.string.text_permission), activity.findViewById<TextView>(R.id.tv_permission_title).text.toString())
        // A new install has no location grant, so the switch starts off.
        assertFalse(activity.binding.ivSwitch.isChecked)
        activity.binding.tvContinue.performClick()
        assertWentHome(activity)
    }

    /** The switch requests location; a denial stays here with the switch off, a grant goes home; granted access shows it on. */
    @Test
    fun switchRequestsLocationAndGrantGoesHome() {
        val activity = open()
        // The denial pass runs first on the same activity, so the grant pass also checks that a
        // denied request can be made again.
        for (granted in listOf(false, true)) {
            activity.binding.ivSwitch.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The switch stays off right after the tap, because tapping only launches the request.
            assertFalse(activity.binding.ivSwitch.isChecked)
            val request = shadowOf(app).nextStartedActivity
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
            assertArrayEquals(location, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            // Granting in the shadow application as well as in the result makes later permission
            // checks agree with the result.
            if (granted) shadowOf(app).grantPermissions(*location)
            // One result code per requested permission, both the same.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", location)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result, result)))
            if (!granted) {
                assertNull(shadowOf(app).nextStartedActivity)
                assertFalse(activity.binding.ivSwitch.isChecked)
                assertFalse(SharePrefUtils(app).isPassPermission)
            }
        }
        assertWentHome(activity)
        // A fresh screen opened after the grant shows the switch on, so its first state follows
        // the current grant.
        assertTrue(open().binding.ivSwitch.isChecked)
    }
}
