/*
 * Handles clicks on the EFLK index screen, with the kind fixed at construction choosing one of
 * five actions. Kinds 0, 3 and any other value build a ConfirmDialog, and kind 2 builds an
 * InputDialog. Each of these is shown through the activity's support fragment manager, with a
 * callback object that holds the activity. Kind 1 acts at once: it logs a tracker event and then
 * asks the activity's presenter to apply a view param to the current form. No state is kept
 * between clicks, and each click builds its dialog from scratch.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.InputDialog
import com.welvotix.sequispro.android.core.widget.dialog.InputDialogData
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexViewParam

/**
 * Each button gets its own listener instance, because kind is fixed per instance; every value
 * other than 0 to 3 falls to the last branch.
 */
class EFLKIndexClickListener(
    private val activity: EFLKIndexActivity,
    private val kind: Int
) : View.OnClickListener {
    /**
     * The clicked view is never read, so a null view is accepted.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Uses the red info icon and the discard strings; ValidateFormConfirmCallback gets
                // the activity reference as its only argument.
                ConfirmDialog().let { confirmDialog ->
                    confirmDialog.data = ConfirmDialogData(
                        title = activity.getString(R.string.eflk_confirm_discard_title),
                        iconId = R.drawable.ic_info_red,
                        text = activity.getString(R.string.eflk_confirm_discard_message),
                        buttonString = activity.getString(R.string.eflk_confirm_discard_ok_text),
                        callback = ValidateFormConfirmCallback(activity)
                    )
                    confirmDialog.show(activity.supportFragmentManager, "")
                }
            }

            1 -> {
                // The tracker event is sent before the presenter call, so it is logged even if
                // applying the view param fails.
                activity.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "save_draft-data_eflk",
                        TrackerParamKey.EVENTCATEGORY to "my_eflk-data_eflk-index",
                        TrackerParamKey.SCREENCATEGORY to "my_eflk",
                        TrackerParamKey.SCREENSUBCATEGORY to "data_eflk"
                    )
                )
                // Passes the activity's current form with Type.UNSET and a true flag; how the flag
                // is used is up to the presenter.
                activity.presenter.applyViewParam(
                    activity.eflkForm,
                    EFLKIndexViewParam.Type.UNSET,
                    true
                )
            }

            2 -> {
                // InputDialogData is built positionally here, so the arguments must stay in the
                // order title, label, input hint, error hint, OK text, callback; the error hint is
                // a format string filled with a second string resource.
                InputDialog().let { inputDialog ->
                    inputDialog.data = InputDialogData(
                        activity.getString(R.string.eflk_forgot_password_title),
                        activity.getString(R.string.eflk_forgot_password_subtitle),
                        activity.getString(R.string.eflk_email_resend_email_hint),
                        activity.getString(
                            R.string.commons_invalid_format_mobile_number,
                            activity.getString(R.string.eflk_forgot_password_mobile_number_invalid_format)
                        ),
                        activity.getString(R.string.commons_yes),
                        InputSubmitCallback(activity)
                    )
                    inputDialog.show(activity.supportFragmentManager, "")
                }
            }

            // Kind 3 and the last branch differ only in title and callback, since both use the
            // warning icon, the shared continue question and the yes text.
            3 -> {
                ConfirmDialog().let { confirmDialog ->
                    confirmDialog.data = ConfirmDialogData(
                        title = activity.getString(R.string.eflk_confirm_cancel_suitability_title),
                        iconId = R.drawable.ic_warning,
                        text = activity.getString(R.string.commons_continue_question),
                        buttonString = activity.getString(R.string.commons_yes),
                        callback = RemoveFormConfirmCallback(activity)
                    )
                    confirmDialog.show(activity.supportFragmentManager, "")
                }
            }

            else -> {
                // Catch-all for any kind other than 0 to 3, opening the confirm dialog whose
                // callback is OpenFormConfirmCallback.
                ConfirmDialog().let { confirmDialog ->
                    confirmDialog.data = ConfirmDialogData(
                        title = activity.getString(R.string.eflk_confirm_cancel_application_title),
                        iconId = R.drawable.ic_warning,
                        text = activity.getString(R.string.commons_continue_question),
                        buttonString = activity.getString(R.string.commons_yes),
                        callback = OpenFormConfirmCallback(activity)
                    )
                    confirmDialog.show(activity.supportFragmentManager, "")
                }
            }
        }
    }
}
