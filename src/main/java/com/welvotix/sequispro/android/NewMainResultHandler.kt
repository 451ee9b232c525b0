/*
 * Acts both as an activity-result callback and as a completion listener for a String task. For
 * results, action 1 refreshes notifications whatever the result code, action 2 refreshes the
 * active lead only on RESULT_OK, and action 3 refreshes the SI, esub and policy lists. Any other
 * action, 0 included, refreshes the erecruitment list. The task path takes the FCM registration
 * token and forwards it to mainViewModel as SendFCMToken.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.welvotix.sequispro.android.newmain.NewMainIntent
import com.welvotix.sequispro.android.newmain.newhome.NewHomeIntent
import com.welvotix.sequispro.android.newmain.newsales.NewSalesIntent
import com.welvotix.sequispro.android.newmain.newteam.NewTeamIntent
import timber.log.Timber

class NewMainResultHandler(val activity: NewMainActivity, val action : Int) : ActivityResultCallback<ActivityResult>,
    OnCompleteListener<String> {

    override fun onActivityResult(activityResult: ActivityResult) {
        when (action) {
            1 -> {
                activity.homeViewModel.dispatch(NewHomeIntent.RefreshNotification)
            }
            2 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activity.homeViewModel.dispatch(NewHomeIntent.RefreshActiveLead)
                }
            }
            3 -> {
                activity.salesViewModel.dispatchIntent(NewSalesIntent.RefreshSIList)
                activity.salesViewModel.dispatchIntent(NewSalesIntent.RefreshEsubList)
                activity.salesViewModel.dispatchIntent(NewSalesIntent.RefreshPolicyList)
            }
            else -> {
                activity.teamViewModel.dispatchIntent(NewTeamIntent.RefreshErecruitmentList)
            }
        }
    }

    /**
     * This path ignores action, so every instance forwards the token the same way.
     */
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            // A Timber tag applies only to the next log call on the same thread, so it has to stay
            // directly before Timber.d.
            Timber.tag("MyFirebaseMsgService")
            Timber.d("Fetching FCM registration token failed ${task.exception}")
            return
        }

        // A successful task with a null result sends nothing.
        task.result?.let {fcmToken ->
            Timber.tag("MyFirebaseMsgService")
            Timber.d("FCM token: $fcmToken")

            activity.mainViewModel.dispatch(NewMainIntent.SendFCMToken(fcmToken))
        }
    }
}
