/*
 * Loads one page of monitoring data per request from the usecase, using the filters held by the
 * pager, and maps the outcome to a Paging page or error.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

internal class ErecruitmentMonitoringSourceByDetailPagingSource(private val pager: ErecruitmentMonitoringSourceByDetailListPager) :
    RxPagingSource<Int, Any>() {
    override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, Any>> {
        // Pages start at 1
        val page = params.key ?: 1
        // The usecase runs on the io scheduler. PagingResultMapper turns the list and pagination
        // into a Page, and ReloadTransformer turns any failure into LoadResult.Error instead of
        // ending the stream with an error.
        return pager.erecruitmentMonitoringUsecase.getMonitoringPage(pager.period, pager.listSelectedRegionBranch, pager.listAllRegionBranch, pager.sourceBy, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(PagingResultMapper)
            .onErrorReturn(ReloadTransformer())
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchor ->
            val closestPage = state.closestPageToPosition(anchor)
            // PagingResultMapper always sets prevKey to null, so the key comes from nextKey. An
            // anchor in a page whose nextKey is 3 refreshes from page 2. On the last page both
            // keys are null, and the refresh restarts at page 1.
            closestPage?.prevKey?.plus(1) ?: closestPage?.nextKey?.minus(1)
        }
    }
}
