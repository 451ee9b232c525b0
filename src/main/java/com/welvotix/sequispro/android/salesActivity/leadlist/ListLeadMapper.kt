/*
 * drops everything from the pagination info except nextPage, so getLeads emits the leads paired
 * with the next page value.
 */
package com.welvotix.sequispro.android.salesActivity.leadlist

import com.welvotix.sequispro.android.core.entity.PaginationInfo

import io.reactivex.rxjava3.functions.Function

internal object ListLeadMapper : Function<Pair<List<Any?>, PaginationInfo>, Pair<List<Any?>, String>> {
    override fun apply(t: Pair<List<Any?>, PaginationInfo>): Pair<List<Any?>, String> {
        return t.first to t.second.nextPage
    }

}
