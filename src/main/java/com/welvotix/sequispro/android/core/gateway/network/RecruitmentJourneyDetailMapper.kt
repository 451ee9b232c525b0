/*
 * Splits a paged journey detail response into its rows and pagination. Unlike the other mappers
 * here, it never throws on missing fields. Missing meta gives a default Pagination, missing data
 * gives an empty list, and items without attributes are dropped. So a page with three items, one
 * lacking attributes and no meta, gives two rows and default pagination.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.google.gson.Gson
import com.welvotix.sequispro.android.core.server.contract.BaseResponseList
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse
import com.welvotix.sequispro.android.core.server.contract.MetaResponse
import io.reactivex.rxjava3.functions.Function

object RecruitmentJourneyDetailMapper : Function<BaseResponseList<ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse>, Pair<List<ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse>, MetaResponse.Pagination>> {
    override fun apply(listResponse: BaseResponseList<ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse>): Pair<List<ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse>, MetaResponse.Pagination> {
        // meta is untyped; it is converted through a JSON tree into MetaResponse
        val metaPagination = listResponse.meta?.let {
            Gson().fromJson(Gson().toJsonTree(it).asJsonObject, MetaResponse::class.java).pagination
        } ?: MetaResponse.Pagination()
        // The nullable cast lets mapNotNull skip items whose attributes are null.
        val listData = listResponse.data?.mapNotNull {
            it.attributes as ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse?
        } ?: listOf()
        return Pair(listData, metaPagination)
    }
}
