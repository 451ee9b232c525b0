/*
 * Applies each detail-screen state it is given to the activity. It first toggles the loading
 * indicator and stores the state, then runs each pending next action. Afterwards it asks the view
 * model to clear those actions. A reject success tracks the event and closes the screen with
 * RESULT_OK. The two refresh actions reload the pick-agent list or the pick-agent dialog.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailIntent
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import io.reactivex.rxjava3.functions.Consumer

internal class FindLeadDetailStateConsumer(
    private val activity: FindLeadDetailActivity
): Consumer<FindLeadDetailState>{
    override fun accept(t: FindLeadDetailState) {
        activity.showLoading(t.isLoading)
        // The state is stored before any action runs, so it is already set even when a reject
        // finishes the activity.
        activity.state.value = t

        t.listNextAction.forEach {
            when (it) {
                FindLeadDetailState.NextAction.RejectSuccess -> {
                    activity.trackerUsecase.trackEvent(
                        TrackerEvent.SUCCESS_PROCESS, mapOf(
                            TrackerParamKey.EVENTLABEL to "reject",
                            TrackerParamKey.EVENTCATEGORY to "online_leads-detail",
                            TrackerParamKey.SCREENCATEGORY to "online_leads",
                            TrackerParamKey.SCREENSUBCATEGORY to "detail"
                        )
                    )
                    // The caller sees RESULT_OK only after the rejection has been tracked, and
                    // then the screen closes.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                is FindLeadDetailState.NextAction.PickAgentListRefresh -> {
                    FindLeadDetailActivity.refreshPickAgentList(activity, "")
                }
                FindLeadDetailState.NextAction.PickAgentRefresh -> {
                    activity.viewModel.dispatch(FindLeadDetailIntent.PickAgentDialogRefresh)
                }
            }
        }

        // The reset is dispatched only when actions were handled, so a state with an empty list
        // sends nothing back to the view model.
        if (t.listNextAction.isNotEmpty()) {
            activity.viewModel.dispatch(FindLeadDetailIntent.ResetNextAction)
        }
    }

}
