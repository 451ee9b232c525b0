/*
 * Builds the stream screen's single page of leads and reacts to paging state. The load handler
 * zips the lead list with the benefit list on the io scheduler. It maps each lead to a row model
 * on the main thread and returns one page, turning any failure into an error result. The
 * load-state listener switches the loading and empty views from the refresh, prepend and append
 * states.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import android.view.View

import androidx.compose.ui.graphics.toArgb
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingSource

import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.util.BenefitUtil
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.util.LeadStatusUtil
import com.welvotix.sequispro.android.theme.SequisProColor

import io.reactivex.rxjava3.core.Single

internal class StreamLoadHandler(private val presenter: StreamPresenterImpl):
    (Int) -> Single<PagingSource.LoadResult<Int, Any>> {

    override fun invoke(page: Int): Single<PagingSource.LoadResult<Int, Any>> {

        // Zip emits only after both requests succeed, and an error from either reaches
        // onErrorReturn. doFinally clears the refresh spinner on success and on failure.
        return Single.zip(
            presenter.findLeadUsecase.getStreamLeads(),
            presenter.benefitUsecase.getBenefits()
        ) { t1, t2 -> Pair(t1, t2) }
            .subscribeOn(presenter.networkScheduler)
            .observeOn(presenter.mainScheduler)
            .doFinally(StreamFinalizer(presenter))
            .map<PagingSource.LoadResult<Int, Any>> { pair ->

                val leads = pair.first
                val benefits = pair.second

                val viewParams: List<PagingDataModel> = leads.map { availableLead ->

                    val name = BenefitUtil.joinBenefitNames(availableLead.benefitIds, benefits)

                    var mapData: LeadStatusUtil.MapData
                    // A taken lead gets a fixed string resource and red colour, while other
                    // statuses are looked up through LeadStatusUtil.
                    if (availableLead.status == "taken") {
                        mapData = LeadStatusUtil.MapData(2132019035, SequisProColor.Red)
                    } else {
                        mapData = LeadStatusUtil.getStatusData(availableLead.status)
                    }

                    // Each row keeps the raw status for click handling, plus the resolved text and
                    // ARGB colour for display.
                    StreamListViewParam(
                        id = availableLead.id,
                        benefit = name,
                        date = DateUtil.formatDateTime(2, availableLead.createdAt, "dd MMM yyyy"),
                        city = availableLead.masterCityName,
                        originalStatus = availableLead.status,
                        displayStatus = presenter.resourceUsecase.getString(mapData.stringId),
                        statusColorId = mapData.color.toArgb(),
                        callback = presenter.callback
                    )
                }

                // Null previous and next keys make this the only page, so paging never asks for
                // more.
                PagingSource.LoadResult.Page(viewParams, null, null)
            }
            .onErrorReturn(ErrorResultMapper())
    }
}

internal class StreamLoadStateListener(private val fragment: StreamFragment) : (CombinedLoadStates) -> Unit {

    /**
     * Both views are hidden first, so after each state change at most one of them shows.
     */
    override fun invoke(states: CombinedLoadStates) {
        fragment.binding!!.loadinglayout.visibility = View.GONE
        fragment.binding!!.empty.visibility = View.GONE

        val refresh = states.refresh
        if (refresh is LoadState.Loading) {
            fragment.binding!!.loadinglayout.visibility = View.VISIBLE
        } else if (refresh is LoadState.NotLoading
            && states.prepend is LoadState.NotLoading
            && states.append is LoadState.NotLoading
        ) {
            // This point is reached only when nothing is loading in any direction.
            val adapter = fragment.pagingAdapter
            // the empty view shows only while the adapter holds nothing but dividers
            if ((0 until adapter.itemCount).all { adapter.getItemViewType(it) == fragment.listDivider.getLayoutId() }) {
                fragment.binding!!.empty.visibility = View.VISIBLE
            }
        }
    }
}
