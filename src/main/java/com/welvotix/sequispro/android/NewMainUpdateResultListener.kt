/*
 * Reacts to Play app update info in one of two modes chosen at construction. Action 0 checks
 * whether an update is available. It then either replaces the task with ForceUpdateActivity or,
 * when a flexible update is allowed, starts the update flow through activity.appUpdateLauncher.
 * Any other action installs an update that has already downloaded and restarts an immediate flow
 * when a developer-triggered update is in progress.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import timber.log.Timber

class NewMainUpdateResultListener(
    private val activity: NewMainActivity,
    private val action: Int
) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(it: AppUpdateInfo) {
    // Action 0 decides between a forced and an in-app update, and any other value acts on the
    // install status and availability.
    when (action) {
        0 -> {
        // Timber.tag applies only to the next log call, so the tag covers the availability line
        // below it.
        Timber.tag("kos")
        Timber.d("New App availability = ${it.updateAvailability()}")
        if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            val sofiLatestVersion = 31505L

            // The update is forced when the built-in 31505 is below the remote minimum. For
            // example, a minimum of 31600 forces it, while a minimum of 31505 or lower does not.
            val isForceUpdate = (sofiLatestVersion <
                activity.remoteConfigUsecase.getForceUpdateMinimumVersion())

            if (isForceUpdate) {

                val notifIntent = Intent(
                    activity,
                    ForceUpdateActivity::class.java
                )
                // NEW_TASK together with CLEAR_TASK clears the existing task, so
                // ForceUpdateActivity starts as its root. Finishing this activity then closes it
                // as well.
                notifIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(notifIntent)
                activity.finish()
            } else {
                // isForceUpdate is false in this branch, so both options built here ask for
                // FLEXIBLE.
                if (it.isUpdateTypeAllowed(
                    AppUpdateOptions.newBuilder(
                        if (isForceUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
                    ).build()
                )) {
                    Timber.tag("kos")
                    Timber.d("Trigger Update App")
                    // Any exception from starting the flow is swallowed, so the app continues
                    // without starting an update.
                    try {
                        // fails while the update manager is not yet initialized
                        activity.appUpdateManager.startUpdateFlowForResult(
                            it,
                            activity.appUpdateLauncher,
                            AppUpdateOptions.newBuilder(if (isForceUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE).build()
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
        else -> {
        // completeUpdate installs an update that has finished downloading. The availability check
        // below is independent and can also run in the same call.
        if (it.installStatus() == InstallStatus.DOWNLOADED) {
            activity.appUpdateManager.completeUpdate()
        }
        if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // fails while the update manager is not yet initialized
                activity.appUpdateManager.startUpdateFlowForResult(
                    it,
                    activity.appUpdateLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                )
            } catch (e: Exception) {
            }
        }
        }
    }
    }
}
