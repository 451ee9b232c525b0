/*
 * Handles a share action on an SQBox detail screen. It casts four arguments to strings, sends a
 * ShareFile intent with the activity's current file list, then records a click event.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.server.contract.SQBoxDetailAttribute
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.sqbox.SQBoxDetailIntent

class SqboxShareHandler : (Any?, Any?, Any?, Any?) -> Unit {

    constructor(
        activity: SQBoxDetailActivity
    ) : super() {
        this.activity = activity
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ) {
        // The arguments must be non-null strings in the order url, type, name and file type.
        // Anything else throws before any intent is sent.
        val url = p1 as String
        val type = p2 as String
        val name = p3 as String
        val typeFile = p4 as String
        activity.viewModel.intentRelay.accept(
            SQBoxDetailIntent.ShareFile(url, type, name, activity.state.value.listFile)
        )
        // Tracking happens only once a response is loaded. The attributes cast throws for another
        // type, but the share intent has already gone out by then.
        activity.state.value.response?.let { response ->
            activity.trackerUsecase
                .trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "share",
                        TrackerParamKey.EVENTCATEGORY to "sales_sqbox-detail",
                        TrackerParamKey.SCREENCATEGORY to "sales_sqbox",
                        TrackerParamKey.SCREENSUBCATEGORY to "detail",
                        TrackerParamKey.TYPE_NAME to (response.data.attributes as SQBoxDetailAttribute).typeName,
                        TrackerParamKey.FILE_TYPE to typeFile,
                    )
                )
        }
    }

    private val activity: SQBoxDetailActivity
}
