/*
 * Handles the OK button of the review screen's license alert by logging a button-click tracking
 * event through the activity's tracker; it changes no screen state.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog

class ReviewLicenseConfirmCallback(private val activity: EsubReviewIndexActivity) :
    ConfirmDialog.Callback {

    /**
     * The category and subcategory match those the review screen sends with its own screen views.
     */
    override fun onConfirm() {
        activity.trackerUsecase.trackEvent(
            TrackerEvent.CLICK_BUTTON,
            mapOf(
                TrackerParamKey.EVENTLABEL to "licensed_alert_button",
                TrackerParamKey.EVENTCATEGORY to "sales_spaj-review",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "review"
            )
        )
    }
}
