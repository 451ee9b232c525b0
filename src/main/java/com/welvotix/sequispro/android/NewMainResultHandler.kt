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

/**
 * One handler type serves several launchers. action picks the branch, and any value other than 1,
 * 2 or 3 falls through to the team refresh.
 */
class NewMainResultHandler(val activity: NewMainActivity, val action : Int) : ActivityResultCallback<ActivityResult>,
    OnCompleteListener<String> {

    override fun onActivityResult(activityResult: ActivityResult) {
        when (action) {
            1 -> {
                // The notification refresh runs whatever result code came back.
                activity.homeViewModel.f(NewHomeIntent.RefreshNotification)
            }
            2 -> {
                // Only an OK result refreshes the active lead. A cancelled return leaves it as it
                // was.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activity.homeViewModel.f(NewHomeIntent.RefreshActiveLead)
                }
            }
            3 -> {
                activity.salesViewModel.f(NewSalesIntent.RefreshSIList)
                activity.salesViewModel.f(NewSalesIntent.RefreshEsubList)
                activity.salesViewModel.f(NewSalesIntent.RefreshPolicyList)
            }
            else -> {
                activity.teamViewModel.f(NewTeamIntent.RefreshErecruitmentList)
            }
        }
    }

    /**
     * A failed task is logged and nothing is sent. A successful task with a null result also sends
     * nothing.
     */
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            ca.d_2.a.h("MyFirebaseMsgService")
            ca.d_2.a.b("Fetching FCM registration token failed ${task.exception}")
            return
        }

        task.result?.let {fcmToken ->
            ca.d_2.a.h("MyFirebaseMsgService")
            ca.d_2.a.b("FCM token: $fcmToken")

            activity.mainViewModel.f(NewMainIntent.SendFCMToken(fcmToken))
        }
    }
}
