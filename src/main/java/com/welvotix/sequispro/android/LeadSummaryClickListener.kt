/*
 * Dispatches clicks on the lead summary screen by action constant: processing a policy, confirming
 * deletion, calling, opening WhatsApp, or editing. Actions that need a lead read it from the
 * activity and skip their work when the id or lead is missing. Call and WhatsApp log a tracker
 * event first, even with no lead, then build the same number before handing it to ActivityUtil.
 * Delete only shows a confirmation dialog, whose ConfirmCallback receives the id.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.view.View
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailIntent
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailViewModel

class LeadSummaryClickListener(val activity: LeadSummaryActivity,
                               val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            PROCESS_POLICY->{
                // Casts viewModel.value to LeadDetailViewModel, so a view model of another type
                // throws ClassCastException.
                activity.leadId?.let { leadId->
                    (activity.viewModel.value as LeadDetailViewModel).dispatch(LeadDetailIntent.Init(leadId))
                }

            }
            DELETE->{
                activity.lead?.id?.let {
                    ConfirmDialog().apply {
                        data = ConfirmDialogData(
                            title = activity.getString(R.string.lead_summary_delete_warning_title),
                            iconId = R.drawable.ic_warning,
                            text = activity.getString(R.string.lead_summary_delete_warning_message),
                            buttonString = activity.getString(R.string.lead_summary_delete_warning_confirm_button),
                            callback = ConfirmCallback(
                                activity,
                                it
                            )
                        )
                    }.show(activity.supportFragmentManager, "")
                }
            }
            CALL->{
                val leadContract = activity.lead
                activity.trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON,mapOf(
                    TrackerParamKey.EVENTLABEL to "call",
                    TrackerParamKey.EVENTCATEGORY to "sales_lead-preview",
                    TrackerParamKey.SCREENCATEGORY to "sales_lead",
                    TrackerParamKey.SCREENSUBCATEGORY to "preview"
                ))
                // Prefers country code plus local number: code 62 and local 8123 give "+628123".
                // If either part is null or empty it falls back to phoneNumber. A missing
                // phoneNumber yields an empty string, so nothing is dialled.
                if(leadContract!=null) {
                    //check country code
                    val dialNumber = if(leadContract.mobileCountryCode.isNullOrEmpty() ||
                        leadContract.mobileLocalNumber.isNullOrEmpty())leadContract.phoneNumber ?: "" else
                        "+${leadContract.mobileCountryCode}${leadContract.mobileLocalNumber}"
                    if(dialNumber.isNotEmpty())ActivityUtil.dialPhone(activity, dialNumber)
                }
            }
            WHATSAPP->{
                val leadContract = activity.lead
                activity.trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON,mapOf(
                    TrackerParamKey.EVENTLABEL to "whatsapp",
                    TrackerParamKey.EVENTCATEGORY to "sales_lead-preview",
                    TrackerParamKey.SCREENCATEGORY to "sales_lead",
                    TrackerParamKey.SCREENSUBCATEGORY to "preview"
                ))
                // Builds the number exactly as CALL does, so both branches must change together.
                if(leadContract!=null) {
                    //check country code
                    val dialNumber = if(leadContract.mobileCountryCode.isNullOrEmpty() ||
                        leadContract.mobileLocalNumber.isNullOrEmpty())leadContract.phoneNumber ?: "" else
                        "+${leadContract.mobileCountryCode}${leadContract.mobileLocalNumber}"
                    if(dialNumber.isNotEmpty())ActivityUtil.chatWhatsApp(activity, dialNumber, null)
                }
            }
            else -> {
                // Reached for TO_EDIT and any unknown action. A missing lead or id sends 0 as the
                // lead id.
                activity.editLeadLauncher.launch(Intent(activity,LeadActivity::class.java).apply {
                    putExtra("LeadActivity_lead_id",activity.lead?.id?.toInt() ?: 0)
                })
            }
        }
    }

    /**
     * TO_EDIT is matched only through the else branch, so these values must stay distinct from one
     * another.
     */
    companion object{
        const val WHATSAPP = 0
        const val CALL = 1
        const val DELETE = 2
        const val PROCESS_POLICY = 3
        const val TO_EDIT = 4
    }
}
