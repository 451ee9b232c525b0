package com.welvotix.sequispro.android.salesActivity.leadlist

import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway

import io.reactivex.rxjava3.core.Single

class LeadListUsecaseImpl(private val gateway: GeneralApiGateway) : LeadListUsecase {

    /**
     * return list of lead for the given page, falling back to the first page
     * when the page number cannot be parsed
     */
    override fun getLeads(keyword: String, pageNumber: String): Single<Pair<List<Any?>, String>> {
        // toInt throws NumberFormatException on non-numeric text, so "3" requests page 3 while
        // "abc" requests page 1.
        val page: Int = try {
            pageNumber.toInt()
        } catch (e: Exception) {
            1
        }

        // ListLeadMapper reduces the pagination info to its nextPage string.
        return gateway.getAgentLeads(page, keyword)
            .map(ListLeadMapper)
    }

}
