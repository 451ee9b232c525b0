package com.welvotix.sequispro.android.fourbox.detail

import io.reactivex.rxjava3.functions.Function

class SortByChangeFunction(
    private val viewModel: FourBoxDetailViewModelImpl
) : Function<FourBoxDetailIntent, List<FourBoxDetailState>> {
    override fun apply(intent: FourBoxDetailIntent): List<FourBoxDetailState> {
        intent as FourBoxDetailIntent.OnSortByChange
        val sortList = viewModel.sortList(
            intent.fourBoxDetailScreenType,
            intent.listFourBoxDetailViewParam,
            intent.fourBoxDetailSortBy
        )
        // Filtering after sorting keeps the sorted order, so the shown list is sorted and still
        // limited to the current keyword.
        val filterByKeyword = viewModel.filterByKeyword(
            intent.keyword,
            sortList
        )
        return listOf(
            FourBoxDetailState.ShowSortBy(intent.fourBoxDetailSortBy),
            FourBoxDetailState.ShowListFourBoxDetailViewParam(
                listFourBoxDetailViewParam = filterByKeyword
            )
        )
    }
}
