/*
 * Serves two click handlers, selected by action, over untyped constructor fields. Action 0 applies
 * a picked start time to a stored date and sends it as "TGLMulai". Any other action handles the
 * referral-link button on FindAgentSettingActivity. It records the agent as most recently opened
 * in shared preferences, hides the new badge, logs a tracker event and opens
 * ShareReferralLinkDialog.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.google.gson.Gson
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.AgentUtil
import com.welvotix.sequispro.android.core.util.SharedPrefUtil
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesIntent
import com.welvotix.sequispro.android.findagentsetting.ShareReferralLinkDialog
import com.welvotix.sequispro.android.findagentsetting.ShareReferralLinkDialogData
import com.google.android.material.timepicker.MaterialTimePicker
import org.joda.time.DateTime

/**
 * Two unrelated actions share this class, and the Any fields are cast per action, so wrong types
 * throw at click time. Action 0 expects a DateTime, a MaterialTimePicker and a CreateSalesActivity. Other
 * actions expect a FindAgentSettingActivity in dateTime, an Agent in picker and a String in host.
 */
class OptionClickListener(
    val action: Int,
    val initialValue: String,
    val dateTime: Any,
    val picker: Any,
    val host: Any
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val dateTime = dateTime as DateTime
                val host = host as CreateSalesActivity
                val picker = picker as MaterialTimePicker
                // The picked hour and minute replace the clock of the stored start; its date is
                // unchanged, and hour % 24 keeps the hour within withHourOfDay's 0 to 23 range.
                val newTime =
                    dateTime.withHourOfDay(picker.hour % 24).withMinuteOfHour(picker.minute)
                // An empty stored start gives no update, because dateTime was then only a fallback
                // to now.
                if (initialValue.isNotBlank()) {
                    host.viewModel.intents.accept(
                        CreateSalesIntent.UpdateValue(
                            "TGLMulai",
                            newTime.toString()
                        )
                    )
                }
            }
            else -> {
                val host = host as String
                val dateTime = dateTime as FindAgentSettingActivity
                // The picker field holds the Agent here, and the host field holds the String later
                // passed to the dialog.
                val lastAgentCodeOpened = picker as Agent
                // Move the current agent to the end of the opened-users list
                val findagentreflink_openeduser =
                    AgentUtil.getFindAgentRefLinkOpenedUserList(
                        dateTime
                    ).filter { it != lastAgentCodeOpened.agentCode }.toMutableList()
                // The filter removes an existing entry before re-adding, so each code appears once
                // and the latest is last. For example, [A, B, C] with B opened becomes [A, C, B].
                findagentreflink_openeduser.add(lastAgentCodeOpened.agentCode)
                // The list is stored as a JSON array string under
                // "findagent_reflink_opened_userlist", replacing the previous value.
                val stringReflinkNamelog = Gson().toJson(findagentreflink_openeduser)
                SharedPrefUtil.putPrefValue(
                    dateTime,
                    "findagent_reflink_opened_userlist",
                    stringReflinkNamelog
                )
                dateTime.binding.refLinkNewBadge.visibility = View.GONE
                dateTime.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "show-referral_link", TrackerParamKey.EVENTCATEGORY to "find_agent-settings",
                        TrackerParamKey.SCREENCATEGORY to "find_agent", TrackerParamKey.SCREENSUBCATEGORY to "settings"
                    )
                )
                ShareReferralLinkDialog().also {
                    val fragmentManager = dateTime.supportFragmentManager
                    // The dialog receives initialValue and the host string as its data, and it is
                    // shown with an empty tag.
                    it.data = ShareReferralLinkDialogData(initialValue, host)
                    it.show(fragmentManager, "")
                }
            }
        }
    }
}
