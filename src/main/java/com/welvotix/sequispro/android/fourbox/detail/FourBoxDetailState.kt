/*
 * Lists the outcomes the four-box detail screen can show: loading, error and empty results, lists
 * to save, and lists, month-to-date, sort choice, title and totals to display. Being sealed, it
 * lets a when over FourBoxDetailState be exhaustive without an else branch.
 */
package com.welvotix.sequispro.android.fourbox.detail

sealed class FourBoxDetailState {

    data class Error(val error: String) : FourBoxDetailState()
    object EmptyData : FourBoxDetailState()
    object ErrorData : FourBoxDetailState()
    object EmptySearch : FourBoxDetailState()
    object LoadingData : FourBoxDetailState()
    /**
     * Loading is a class, not an object, so two Loading instances never compare equal; EmptyData,
     * ErrorData, EmptySearch and LoadingData are singletons.
     */
    class Loading : FourBoxDetailState()

    data class SaveListFourBoxDetailViewParam(val listFourBoxDetailViewParam: List<FourBoxDetailViewParam>) : FourBoxDetailState()
    data class SaveListSortBy(val listFourBoxDetailSortBy: List<FourBoxDetailSortBy>) : FourBoxDetailState()
    data class ShowListFourBoxDetailViewParam(val listFourBoxDetailViewParam: List<FourBoxDetailViewParam>) : FourBoxDetailState()
    data class ShowMonthToDate(val monthToDate: String) : FourBoxDetailState()
    data class ShowSortBy(val sortBy: FourBoxDetailSortBy) : FourBoxDetailState()
    data class ShowTitle(val title: String) : FourBoxDetailState()
    /**
     * totalFyapA may be null; the other three totals are always present.
     */
    data class ShowTotalInfo(
        val totalAgent: Double,
        val totalPolicy: Double,
        val totalFyapA: Double?,
        val totalFyapB: Double
    ) : FourBoxDetailState()
}
