/*
 * Turns the online or offline choice from the hybrid-attendance dialog into an AttendV2 intent for
 * the fragment's event. It then sends a click tracker event whose label names the chosen type.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.eventDetail.ChooseAttendOnlineOffileDialog
import com.welvotix.sequispro.android.aep.eventDetail.EventDetailIntent
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey

/**
 * Created by the fragment's attend handler only when the event's conduct is hybrid; it reaches the
 * fragment's viewModel, eventId and trackerUsecase.
 */
class AttendTypeCallback(
    private val fragment: EventDetailFragment
) : ChooseAttendOnlineOffileDialog.Callback {
    override fun onTypeSelected(type: ChooseAttendOnlineOffileDialog.Type) {
        fragment.viewModel.intentRelay.accept(
            EventDetailIntent.AttendV2(
                fragment.eventId,
                when (type) {
                    // Exhaustive over both dialog types, so a new enum value will not compile
                    // until both when blocks handle it.
                    ChooseAttendOnlineOffileDialog.Type.ONLINE -> "online"
                    ChooseAttendOnlineOffileDialog.Type.OFFLINE -> "offline"
                }
            )
        )

        fragment.trackerUsecase.trackEvent(
            TrackerEvent.CLICK_BUTTON,
            mapOf(
                TrackerParamKey.EVENTLABEL to when (type) {
                    ChooseAttendOnlineOffileDialog.Type.ONLINE -> "attend_meeting-hybrid-online"
                    ChooseAttendOnlineOffileDialog.Type.OFFLINE -> "attend_meeting-hybrid-offline"
                },
                TrackerParamKey.EVENTCATEGORY to "events-details",
                TrackerParamKey.SCREENCATEGORY to "events",
                TrackerParamKey.SCREENSUBCATEGORY to "details"
            )
        )
    }

}
