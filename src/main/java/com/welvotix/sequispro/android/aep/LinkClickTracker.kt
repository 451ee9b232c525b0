/*
 * Forwards a tapped link to a FragmentActionHandler to open it, then records a click event. The
 * event label is "link_location" for mode 0 and "link_description" for other modes, and the other
 * parameters stay the same.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue

class LinkClickTracker(
    val handler : FragmentActionHandler,
    val fragment : EventDetailFragment,
    val mode : Int
) : Function1<Any?, Unit> {
    override fun invoke(url: Any?) {
        when(mode) {
            0 -> {
                // A null or non-String url throws here before tracking. Open failures are caught
                // inside the handler, so the event is still tracked.
                handler.invoke(url as String)
                TrackerParamValue.BOARDING
                fragment.trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "link_location",
                        TrackerParamKey.EVENTCATEGORY to "events-details",
                        TrackerParamKey.SCREENCATEGORY to "events",
                        TrackerParamKey.SCREENSUBCATEGORY to "details"
                    ))
            }
            else -> {
                handler.invoke(url as String)
                TrackerParamValue.BOARDING
                fragment.trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "link_description",
                        TrackerParamKey.EVENTCATEGORY to "events-details",
                        TrackerParamKey.SCREENCATEGORY to "events",
                        TrackerParamKey.SCREENSUBCATEGORY to "details"
                    ))
            }
        }
    }
}
