/*
 * Defines the inputs the four-box detail screen can send: a keyword change, a reload, and a sort
 * change. The keyword and sort intents carry the list of rows to work on. A reload carries the
 * parcel data instead, plus the current sort and keyword to apply again.
 */
package com.welvotix.sequispro.android.fourbox.detail

sealed class FourBoxDetailIntent {

    data class OnKeywordChange(
        val keyword: String,
        val listFourBoxDetailViewParam: List<FourBoxDetailViewParam>,
    ) : FourBoxDetailIntent()

    data class Reload(
        val fourBoxDetailParcelData: FourBoxDetailParcelData,
        val fourBoxDetailSortBy: FourBoxDetailSortBy,
        val keyword: String
    ) : FourBoxDetailIntent()

    data class OnSortByChange(
        val keyword: String,
        val fourBoxDetailSortBy: FourBoxDetailSortBy,
        val listFourBoxDetailViewParam: List<FourBoxDetailViewParam>,
        val fourBoxDetailScreenType: FourBoxDetailScreenType
    ) : FourBoxDetailIntent()
}
