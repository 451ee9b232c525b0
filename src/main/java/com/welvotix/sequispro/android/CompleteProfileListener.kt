/*
 * Sends a click event labelled "later_to_profile" on the sales_lead/new screen through the
 * trackerUsecase of the LeadListActivity it holds, for the lead it was made with.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.lead.LengkapiProfilListener

class CompleteProfileListener(
    val activity: LeadListActivity,
    val leadId: Long
) : LengkapiProfilListener {
    override fun onLaterToProfile() {
        // Only the tracking call happens here; leadId is held but not used in this method.
        activity.trackerUsecase.trackEvent(
            TrackerEvent.CLICK_BUTTON,
            mapOf(
                TrackerParamKey.EVENTLABEL to "later_to_profile",
                TrackerParamKey.EVENTCATEGORY to "sales_lead-new",
                TrackerParamKey.SCREENCATEGORY to "sales_lead",
                TrackerParamKey.SCREENSUBCATEGORY to "new"
            )
        )
    }
}
