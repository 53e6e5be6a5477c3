// Stand-in for the ads library's UpdateApplicationManager: asks Google Play's AppUpdateManager for
// an update and starts its flow when one is available; shows no dialog of its own.
package com.welvora.library.update_app

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class UpdateApplicationManager private constructor() {
    private var listener: IonUpdateApplication? = null
    private var useFlexibleUpdate = false

    interface IonUpdateApplication {
        fun requestUpdateFail()
        fun onUpdateApplicationSuccess()
        fun onUpdateApplicationFail()
        fun onMustNotUpdateApplication()
    }

    fun init(activity: Activity, listener: IonUpdateApplication) {
        this.listener = listener
    }

    fun setUseFlexibleUpdate() {
        useFlexibleUpdate = true
    }

    /**
     * A failed check calls requestUpdateFail; no allowed update calls onMustNotUpdateApplication;
     * otherwise the flexible or immediate Play flow starts. The texts are not shown.
     */
    fun checkVersionPlayStore(
        activity: Activity,
        isShowDialog: Boolean,
        isForceUpdate: Boolean,
        title: String,
        message: String,
        textOk: String,
        textCancel: String
    ): AppUpdateManager {
        val manager = AppUpdateManagerFactory.create(activity)
        val type = if (useFlexibleUpdate) AppUpdateType.FLEXIBLE else AppUpdateType.IMMEDIATE
        manager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
                    manager.startUpdateFlowForResult(
                        info, activity, AppUpdateOptions.newBuilder(type).build(), REQUEST_CODE_UPDATE
                    )
                } else {
                    listener?.onMustNotUpdateApplication()
                }
            }
            .addOnFailureListener { listener?.requestUpdateFail() }
        return manager
    }

    companion object {
        private const val REQUEST_CODE_UPDATE = 1001
        private val instance = UpdateApplicationManager()

        @JvmStatic
        fun getInstance(): UpdateApplicationManager = instance
    }
}
