/*
 * Confirms the resend. It logs a button-click event and then asks the activity's presenter to
 * resend verification for the activity's formId with the text entered in the input dialog. formId
 * is read from the activity when the user confirms, not when this callback is created.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog

class EFLKResendEmailConfirmCallback(
    private val activity: EFLKResendEmailActivity,
    private val input: String
) : ConfirmDialog.Callback {
    override fun onConfirm() {
        activity.trackerUsecase.trackEvent(
            TrackerEvent.CLICK_BUTTON,
            mapOf(
                TrackerParamKey.EVENTLABEL to "request_cancel" + "-" + "eflk",
                TrackerParamKey.EVENTCATEGORY to "my_eflk-expired",
                TrackerParamKey.SCREENCATEGORY to "my_eflk",
                TrackerParamKey.SCREENSUBCATEGORY to "expired",
            )
        )
        activity.presenter.resendVerification(
            activity.formId,
            input
        )
    }

}
