package com.welvotix.sequispro.android.leadbirthday

/**
 * Screen states are loading, empty, a list of dates, or an error message.
 */
internal sealed class LeadBirthdayState {
    object Loading : LeadBirthdayState()
    object ShowEmpty : LeadBirthdayState()
    data class ShowData(val listLeadBirthdayViewParam: ArrayList<LeadBirthdayViewParam>) : LeadBirthdayState()
    data class Error(val error: String) : LeadBirthdayState()
}
