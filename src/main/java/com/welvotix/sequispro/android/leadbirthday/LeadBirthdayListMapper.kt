/*
 * Turns the server's birthday groups into screen states by keeping dated groups with leads in the
 * coming week. The result is either ShowEmpty or one ShowData, where each group starts with its
 * first two leads shown.
 */
package com.welvotix.sequispro.android.leadbirthday

import com.welvotix.sequispro.android.core.server.contract.GetLeadBirthdayResponse
import io.reactivex.rxjava3.functions.Function
import org.joda.time.LocalDate

class LeadBirthdayListMapper(private val viewModel: LeadBirthdayViewModelImpl) : Function<List<GetLeadBirthdayResponse>, List<LeadBirthdayState>> {

    override fun apply(t: List<GetLeadBirthdayResponse>): List<LeadBirthdayState> {
        val today = LocalDate.now()
        // The window is today plus the next six days, seven dates in all, taken from the device
        // clock once per mapping.
        val dates = listOf(
            today,
            today.plusDays(1),
            today.plusDays(2),
            today.plusDays(3),
            today.plusDays(4),
            today.plusDays(5),
            today.plusDays(6),
        )

        // keep entries with leads whose date falls on today or one of the next six days
        val filtered = t
            .filter { item ->
                val date = item.date
                // Groups with no date are dropped.
                if (date == null) {
                    false
                } else {
                    // A date string that LocalDate.parse rejects throws inside the Rx map, which
                    // reaches errorTransformer and becomes an Error state.
                    val parsed = LocalDate.parse(date)
                    // For example, a group dated three days ahead with five leads is kept, a group
                    // dated eight days ahead is dropped, and a group with an empty or null lead
                    // list is dropped.
                    !item.agentLeads.isNullOrEmpty() && dates.any {
                        it.year == parsed.year && it.monthOfYear == parsed.monthOfYear && it.dayOfMonth == parsed.dayOfMonth
                    }
                }
            }

        // Only when no group survives is the single ShowEmpty state emitted instead of data.
        return if (filtered.isEmpty()) listOf(LeadBirthdayState.ShowEmpty)
        else listOf(LeadBirthdayState.ShowData(filtered.map { r ->
            val leads = r.agentLeads?.map {
                LeadBirthdayViewParam.LeadBirthday(
                    id = it.id,
                    leadName = it.leadName,
                    dob = it.dob,
                    phoneNumber = it.phoneNumber,
                    genderCode = it.genderCode
                )
            }
            // The full list and the first two leads are both stored; LeadBirthdayToggleListener
            // later swaps between them.
            LeadBirthdayViewParam(
                r.date,
                leads,
                leads?.take(2)
            )
        }))
    }
}
