/*
 * Screen states for the birthday list: loading, empty, a list of date groups, or an error message.
 */
package com.welvotix.sequispro.android.leadbirthday

sealed class LeadBirthdayState {
    object Loading : LeadBirthdayState()
    object ShowEmpty : LeadBirthdayState()
    data class ShowData(val listLeadBirthdayViewParam: List<LeadBirthdayViewParam>) : LeadBirthdayState()
    data class Error(val error: String) : LeadBirthdayState()
}
