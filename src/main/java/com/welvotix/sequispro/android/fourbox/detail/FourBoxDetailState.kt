package com.welvotix.sequispro.android.fourbox.detail

sealed class FourBoxDetailState {

    data class Error(val error: String) : FourBoxDetailState()
    object EmptyData : FourBoxDetailState()
    object ErrorData : FourBoxDetailState()
    object EmptySearch : FourBoxDetailState()
    object LoadingData : FourBoxDetailState()
    /**
     * A class, not an object, so each Loading is a new instance and two of them never compare
     * equal.
     */
    class Loading : FourBoxDetailState()

    data class SaveListFourBoxDetailViewParam(val listFourBoxDetailViewParam: List<FourBoxDetailViewParam>) : FourBoxDetailState()
    data class SaveListSortBy(val listFourBoxDetailSortBy: ArrayList<FourBoxDetailSortBy>) : FourBoxDetailState()
    data class ShowListFourBoxDetailViewParam(val listFourBoxDetailViewParam: ArrayList<FourBoxDetailViewParam>) : FourBoxDetailState()
    data class ShowMonthToDate(val text: String) : FourBoxDetailState()
    data class ShowSortBy(val fourBoxDetailSortBy: FourBoxDetailSortBy) : FourBoxDetailState()
    data class ShowTitle(val title: String) : FourBoxDetailState()
    /**
     * Only fyapA may be null here. The totals and fyapB are always given.
     */
    data class ShowTotalInfo(
        val totalAgent: Double,
        val totalPolicy: Double,
        val fyapA: Double?,
        val fyapB: Double
    ) : FourBoxDetailState()
}
