/*
 * Folds each result into the next dialog state: init results move it through Loading to ShowData
 * or ErrorRetry, and keyword results refilter the shown list by case-insensitive name match.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import io.reactivex.rxjava3.functions.BiFunction
import timber.log.Timber

class AdvanceChooseSearchReducer(viewModel: AdvanceChooseSearchViewModelImpl) :
    BiFunction<AdvanceChooseSearchState, AdvanceChooseSearchResult, AdvanceChooseSearchState> {

    override fun apply(
        previousState: AdvanceChooseSearchState,
        result: AdvanceChooseSearchResult
    ): AdvanceChooseSearchState {
        // Logs only the result's class name, once for every result.
        Timber.d("reducer result=${result::class.java.simpleName}")
        // Error replaces any ShowData, so loaded items are dropped; FinishInit starts with the
        // filtered list equal to the full list.
        return when (result) {
            is AdvanceChooseSearchResult.StartInit -> previousState.copy(dataState = AdvanceChooseSearchState.DataState.Loading)

            is AdvanceChooseSearchResult.FinishInit ->
                previousState.copy(
                    dataState = AdvanceChooseSearchState.DataState.ShowData(
                        listMasterParam = result.listMasterParam,
                        filteredListMasterParam = result.listMasterParam,
                        selectedMasterParam = result.selectedMasterParam))

            is AdvanceChooseSearchResult.Error -> previousState.copy(dataState = AdvanceChooseSearchState.DataState.ErrorRetry)

            // Filtering only applies while data is shown; any other state is kept as is
            is AdvanceChooseSearchResult.FinishOnKeywordChange -> {
                // Filtering always starts from the full list, not the previous filtered one, so
                // deleting characters widens the results again.
                val listMasterParam = (previousState.dataState as? AdvanceChooseSearchState.DataState.ShowData)?.listMasterParam
                previousState.copy(
                    dataState = (previousState.dataState as? AdvanceChooseSearchState.DataState.ShowData)?.copy(
                        filteredListMasterParam = listMasterParam?.filter {
                            // Example: items Jakarta and Bandung with keyword "JAK" keep only
                            // Jakarta; an empty keyword matches every name and restores the full
                            // list.
                            it.localeName.contains(result.keyword, ignoreCase = true)
                        } ?: listOf()
                    ) ?: previousState.dataState)
            }
        }
    }
}
