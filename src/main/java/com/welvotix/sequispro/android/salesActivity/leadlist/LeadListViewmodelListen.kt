/*
 * Reducer passed to scan in the view model. It builds each new state from the previous one with
 * copy, so any field a branch does not name carries over unchanged.
 */
package com.welvotix.sequispro.android.salesActivity.leadlist

import io.reactivex.rxjava3.functions.BiFunction

internal class LeadListViewmodelListen: BiFunction<LeadListState, LeadListResult, LeadListState> {
    override fun apply(t1: LeadListState, t2: LeadListResult): LeadListState {
        // UpdateListLead appends the new page, so 20 leads plus a 10-lead page gives 30.
        // InitResult and UpdateSearch replace the list instead. Every branch except UpdateError
        // and NoOps clears error.
        return when (t2) {
            is LeadListResult.InitResult -> t1.copy(
                loading = false, listLead = t2.list, nextPage = t2.nextPage, keyword = t2.keyword,
                selectedId = t2.id, error = ""
            )
            is LeadListResult.UpdateListLead -> t1.copy(
                loading = false, listLead = t1.listLead + t2.list,
                nextPage = t2.nextPage, error = ""
            )
            is LeadListResult.UpdateSearch -> t1.copy(
                loading = false, listLead = t2.list,
                nextPage = t2.nextPage, error = ""
            )
            is LeadListResult.UpdateLoading -> t1.copy(loading = true, error = "")
            is LeadListResult.UpdateLoadingInit -> t1.copy(loading = true, error = "", selectedId = t2.selectedId)
            is LeadListResult.UpdateError -> t1.copy(loading = false, error = t2.error)
            // Returns the same state instance, so downstream sees an unchanged value.
            LeadListResult.NoOps -> t1
        }
    }
}
