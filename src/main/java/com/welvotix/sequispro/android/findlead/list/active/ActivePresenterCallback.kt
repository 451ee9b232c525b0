/*
 * Turns item clicks in the active lead list into actions: a detail click opens the lead detail
 * screen for that lead's id, and the WhatsApp and phone clicks pass the lead's mobile number to
 * ActivityUtil and then log a CLICK_BUTTON event. It reaches the fragment only through the
 * presenter's activeView, so it works only while that fragment is attached, because requireContext
 * throws otherwise.
 */
package com.welvotix.sequispro.android.findlead.list.active

import android.content.Intent
import com.welvotix.sequispro.android.FindLeadDetailActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailParcelData

class ActivePresenterCallback(val presenter: ActivePresenterImpl): ActiveListViewParam.Callback {
    override fun onItemClick(param: ActiveListViewParam, type: ActiveListViewParam.ClickType) {
        when(type) {
            ActiveListViewParam.ClickType.DETAIL -> {
                val activity = presenter.activeView.activity
                // Nothing happens when the fragment has no activity, and the detail screen's
                // result comes back under request code 100.
                activity?.run {
                    val intent = Intent(presenter.activeView.requireContext(), FindLeadDetailActivity::class.java)
                    intent.putExtra("parcel_data", FindLeadDetailParcelData(param.id))
                    startActivityForResult(intent, 100)
                }
            }
            ActiveListViewParam.ClickType.WHATSAPP -> {
                // Inside run, this is the mobile number string that is passed to the util call.
                param.mobileNumber.run {
                    val context = presenter.activeView.requireContext()
                    ActivityUtil.openWhatsAppChat(context, this, null)
                    // The tracking maps of the two contact buttons differ only in EVENTLABEL,
                    // which is whatsapp here and call for the phone button.
                    presenter.activeView.trackerUsecase
                        .trackEvent(
                            TrackerEvent.CLICK_BUTTON,
                            mapOf(
                                TrackerParamKey.EVENTLABEL to "whatsapp",
                                TrackerParamKey.EVENTCATEGORY to "online_leads-active",
                                TrackerParamKey.SCREENCATEGORY to "online_leads",
                                TrackerParamKey.SCREENSUBCATEGORY to "active"
                            )
                        )
                }
            }
            ActiveListViewParam.ClickType.PHONE    -> {
                param.mobileNumber.run {
                    val context = presenter.activeView.requireContext()
                    ActivityUtil.dialPhone(context, this)
                    presenter.activeView.trackerUsecase
                        .trackEvent(
                            TrackerEvent.CLICK_BUTTON,
                            mapOf(
                                TrackerParamKey.EVENTLABEL to "call",
                                TrackerParamKey.EVENTCATEGORY to "online_leads-active",
                                TrackerParamKey.SCREENCATEGORY to "online_leads",
                                TrackerParamKey.SCREENSUBCATEGORY to "active"
                            )
                        )
                }
            }
        }
    }
}
