/*
 * Implements the list use case over the recruitment API. The API responses are turned into
 * page-aware ListErecruitment values.
 */
package com.welvotix.sequispro.android.erecruitment.list.usecase

import com.welvotix.sequispro.android.core.server.ERecruitmentApi
import io.reactivex.rxjava3.core.Single

class GetListERecruitmentImpl(
    private val api: ERecruitmentApi,
) : GetListERecruitment {

    override fun loadList() = api.getCurrentTaken()

    /**
     * Always asks for page 1 with a page size of 20, and sets all three page fields to 1 whatever
     * the response holds.
     */
    override fun listPaged(): Single<ListErecruitment> {
        return api
            .getAvailables(20, 1)
            .map { response ->
                ListErecruitment(
                    data = response.data,
                    currentPage = 1,
                    nextPage = 1,
                    totalPage = 1,
                )
            }
    }

    /**
     * Each missing pagination level falls back to 1. For example, a null meta gives currentPage,
     * nextPage and totalPage all equal to 1.
     */
    override fun listByPage(page: Int): Single<ListErecruitment> {
        return api
            .getTakens(20, page)
            .map { response ->
                ListErecruitment(
                    data = response.data,
                    currentPage = response.meta?.pagination?.currentPage ?: 1,
                    nextPage = response.meta?.pagination?.nextPage ?: 1,
                    totalPage = response.meta?.pagination?.totalPage ?: 1,
                )
            }
    }
}
