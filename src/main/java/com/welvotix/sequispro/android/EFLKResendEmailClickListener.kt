/*
 * Handles the two buttons of the EFLK resend-email screen, selected by kind. Kind 0 asks the
 * presenter to resend the email for the activity's formId and then logs a tracker click. Any other
 * kind opens an InputDialog whose EFLKResendEmailSubmit3 callback holds the activity and receives
 * what the user enters.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.InputDialog
import com.welvotix.sequispro.android.core.widget.dialog.InputDialogData
import com.welvotix.sequispro.android.eflk.eflkindex.resendemail.EFLKResendEmailPresenter

class EFLKResendEmailClickListener(
    private val activity: EFLKResendEmailActivity,
    private val kind: Int
) : View.OnClickListener {

    /**
     * The view argument is ignored, and only kind decides the action.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // presenter is a lazy holder whose value is cast to EFLKResendEmailPresenter, so the
            // holder must contain that type or the cast throws ClassCastException.
            0 -> {
                (activity.presenter.value as EFLKResendEmailPresenter).resendEmail(
                    formId = activity.formId
                )
                // The event is logged after resendEmail is called, under the expired-screen
                // category, so it records the tap rather than the outcome of the resend.
                activity.trackerUsecase.trackEvent(
                    event = TrackerEvent.CLICK_BUTTON,
                    params = mapOf(
                        TrackerParamKey.EVENTLABEL to "resend_verify-eflk",
                        TrackerParamKey.EVENTCATEGORY to "my_eflk-expired",
                        TrackerParamKey.SCREENCATEGORY to "my_eflk",
                        TrackerParamKey.SCREENSUBCATEGORY to "expired"
                    )
                )
            }

            else -> {
                // A new dialog is created on each tap, using named arguments, and the OK text is
                // the shared yes string.
                InputDialog().let { inputDialog ->
                    inputDialog.data = InputDialogData(
                        title = activity.getString(R.string.commons_email),
                        label = activity.getString(R.string.eflk_email_resend_title),
                        inputHint = activity.getString(R.string.eflk_email_resend_email_hint),
                        errorHint = activity.getString(
                            R.string.commons_invalid_format_mobile_number,
                            activity.getString(R.string.eflk_forgot_password_mobile_number_invalid_format)
                        ),
                        okText = activity.getString(R.string.commons_yes),
                        callback = EFLKResendEmailSubmit3(
                            activityRef = activity
                        )
                    )
                    inputDialog.show(activity.supportFragmentManager, "")
                }
            }
        }
    }
}
