/*
 * Holds one day's birthday leads as the full list plus the subset currently displayed.
 */
package com.welvotix.sequispro.android.leadbirthday

data class LeadBirthdayViewParam(val date: String?, val listOriginalLeadBirthday: List<LeadBirthday>?, val listShownLeadBirthday: List<LeadBirthday>?) {
    data class LeadBirthday(val id: Long?, val leadName: String?, val dob: String?, val phoneNumber: String?, val genderCode: String?)

    companion object {
        /**
         * Keeps the date and the full list and replaces only the shown subset.
         */
        fun withShownLeads(dayData: LeadBirthdayViewParam, shownLeads: List<LeadBirthday>?): LeadBirthdayViewParam {
            return LeadBirthdayViewParam(dayData.date, dayData.listOriginalLeadBirthday, shownLeads)
        }
    }
}
