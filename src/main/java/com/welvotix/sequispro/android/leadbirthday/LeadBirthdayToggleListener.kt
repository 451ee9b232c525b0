/*
 * Expands or collapses one day's lead list by rebuilding the adapter's current list with a new
 * shown subset for that day and submitting it.
 */
package com.welvotix.sequispro.android.leadbirthday

import android.view.View

class LeadBirthdayToggleListener(private val adapter: LeadBirthdayAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.tag) {
            is LeadBirthdayViewParam -> {
                val dayData = v.tag as LeadBirthdayViewParam
                // Equal counts mean the day is fully shown, so it collapses to two; otherwise it
                // expands. For example, 5 original and 2 shown expands to 5, while 5 and 5
                // collapses back to 2.
                val beforeCount = dayData.listOriginalLeadBirthday?.size ?: 0
                val afterCount = dayData.listShownLeadBirthday?.size ?: 0

                val originalIndex =
                    adapter.currentList.indexOfFirst { item -> item.date == dayData.date }
                // A fresh list is needed because ListAdapter skips a submitted list that is the
                // same instance it already holds.
                val newList = ArrayList(adapter.currentList)
                newList[originalIndex] = when (beforeCount == afterCount) {
                    true -> LeadBirthdayViewParam.withShownLeads(
                        newList[originalIndex],
                        shownLeads = newList[originalIndex].listOriginalLeadBirthday?.take(2)
                    )
                    false -> LeadBirthdayViewParam.withShownLeads(
                        newList[originalIndex],
                        newList[originalIndex].listOriginalLeadBirthday
                    )
                }

                adapter.submitList(newList)
            }
        }
    }
}
