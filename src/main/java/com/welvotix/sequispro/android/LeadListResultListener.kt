/*
 * Handles the lead list's pull-to-refresh and the results of screens it launched, choosing
 * behaviour by the action constant. A refresh, or an OK result with ON_REFRESH, just reruns the
 * search. For any other action, an OK result is handled by the activity's state. In MANAGE the
 * list reloads and a profile-completion sheet is offered for the returned lead. In PICK the
 * returned lead's id, name and phone go back to the caller and the screen closes. Results that are
 * not OK are ignored.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.lead.LengkapiProfilFragment
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadResultData
import com.welvotix.sequispro.android.lead.leadlist.LeadListActivityState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * One instance can serve as both refresh listener and result callback. onRefresh ignores action.
 */
class LeadListResultListener(val activity: LeadListActivity,
                             val action: Int) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    override fun onRefresh(){
        activity.searchLeads()
    }

    override fun onActivityResult(result: ActivityResult) {
        // Inside with(result), data refers to result.data. Inner lambdas later shadow the name
        // result with the parsed lead data.
        with(result){
            when(action) {
                ON_REFRESH -> {
                    if (result.resultCode == Activity.RESULT_OK) {
                        activity.searchLeads()
                    }
                }
                else -> {
                    if (result.resultCode == Activity.RESULT_OK) {
                        // MANAGE reloads the list and, when a lead came back, offers to complete
                        // that lead's profile. PICK hands the lead back to the caller instead.
                        when (activity.state) {
                            LeadListActivityState.MANAGE -> {
                                activity.searchLeads()
                                // The list reloads even when no lead data came back. The sheet
                                // appears only when parcel_data parses to a lead.
                                data?.getParcelableExtra<CreateEditLeadResultData>("parcel_data")
                                    ?.let { result ->
                                        LengkapiProfilFragment().apply {
                                            listener = CompleteProfileListener(this@LeadListResultListener.activity, result.id)
                                        }.show(activity.supportFragmentManager,"LengkapiProfil")
                                    }
                            }
                            LeadListActivityState.PICK -> {
                                // The result intent is set even if no lead came back. In that case
                                // the caller gets RESULT_OK with no extras.
                                activity.setResult(Activity.RESULT_OK, Intent().apply {
                                    result.data?.getParcelableExtra<CreateEditLeadResultData>("parcel_data")?.let { result ->
                                        putExtra(
                                            "result",
                                            result.id
                                        )
                                        putExtra(
                                            "name",
                                            result.name
                                        )
                                        putExtra(
                                            "phone",
                                            result.phoneNumber
                                        )
                                    }
                                })
                                activity.finish()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ON_START_FOR_RESULT = 0
        const val ON_REFRESH = 1
    }
}
