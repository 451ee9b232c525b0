package com.welvotix.sequispro.android.choosesearch

/**
 * SetData, Error and LoadingShimmer are the screen's states; the mappers emit them inside lists.
 */
sealed class ChooseSearchState {
    data class SetData(val listChooseSearchViewParam: List<ChooseSearchViewParam>): ChooseSearchState()
    data class Error(val error: String): ChooseSearchState()
    object LoadingShimmer: ChooseSearchState()
}
