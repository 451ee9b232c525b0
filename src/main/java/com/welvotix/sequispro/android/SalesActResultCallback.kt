/*
 * Handles results from screens started by the sales activity screen; the index fixed at
 * construction picks how. Index 0 re-initializes the view model only on RESULT_OK. Any other index
 * reads a lead id and name from the returned intent, then either applies them as a filter or
 * re-initializes.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.salesActivity.SalesActivityIntent
import com.welvotix.sequispro.android.salesActivity.SalesActivityState

class SalesActResultCallback(
    val activity: SalesActActivity,
    val index: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val init = SalesActivityIntent.Init

        when (index) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.getViewModel().intents.accept(init)
                }
            }

            else -> {
                // A null result intent is ignored entirely, even when the result code is
                // RESULT_OK.
                result.data?.let {
                    val id = it.getStringExtra("salesactlist_lead_id").orEmpty()
                    val name = it.getStringExtra("salesactlist_lead_name").orEmpty()

                    val salesState: SalesActivityState = activity.salesState.value
                    // A non-blank lead id updates the filter whatever the result code, keeping the
                    // current review and activity filters from salesState. For example, id "L7"
                    // with no name extra gives the name "".
                    if (id.isNotBlank()) {
                        activity.getViewModel().intents.accept(
                            SalesActivityIntent.UpdateFilter(
                                id = id,
                                name = name,
                                selectedReviewId = salesState.filterReviewId,
                                activityCode = salesState.filterActivityCode,
                                activityName = salesState.filterActivityName
                            )
                        )
                    } else {
                        // With a blank or missing lead id, only RESULT_OK reloads the screen
                        // through Init.
                        if (result.resultCode == Activity.RESULT_OK) {
                            activity.getViewModel().intents.accept(init)
                        }
                    }
                }
            }
        }
    }
}
