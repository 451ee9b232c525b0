/*
 * Handles a tap on a lead's contact button, reading the lead from the tapped view's tag. In mode 0
 * it opens a WhatsApp chat with a prefilled greeting; in any other mode it opens the dialer. Taps
 * on views tagged with anything else are ignored.
 */
package com.welvotix.sequispro.android.leadbirthday

import android.view.View
import com.welvotix.sequispro.android.core.util.ActivityUtil

class LeadBirthdayPersonClickListener(
    private val personAdapter: LeadBirthdayPersonAdapter,
    private val view: View,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                when (v.tag) {
                    is LeadBirthdayViewParam.LeadBirthday -> {
                        // Without a phone number nothing happens, not even the tracker call.
                        val leadBirthdayViewParam = v.tag as LeadBirthdayViewParam.LeadBirthday
                        // tracker receives the pressed button (the WhatsApp or the dial one).
                        leadBirthdayViewParam.phoneNumber?.let { phone ->
                            personAdapter.tracker(v, leadBirthdayViewParam.id.toString())
                            // message template filled with the gender-based title and the lead's name
                            ActivityUtil.openWhatsAppChat(view.context, phone, view.resources.getString(
                                2132019129,
                                when (leadBirthdayViewParam.genderCode) {
                                    "male" -> view.resources.getString(2132018407)
                                    "female" -> view.resources.getString(2132018408)
                                    else -> ""
                                }, leadBirthdayViewParam.leadName)
                            )
                        }
                    }
                }
            }
            else -> {
                when (v.tag) {
                    is LeadBirthdayViewParam.LeadBirthday -> {
                        val leadBirthdayViewParam = v.tag as LeadBirthdayViewParam.LeadBirthday
                        // Same null-phone rule as the chat branch: the tracker runs only when a
                        // number exists.
                        leadBirthdayViewParam.phoneNumber?.let { phone ->
                            personAdapter.tracker(v, leadBirthdayViewParam.id.toString())
                            // Only the number is passed here; no message text is built.
                            ActivityUtil.dialPhone(view.context, phone)
                        }
                    }
                }
            }
        }
    }
}
