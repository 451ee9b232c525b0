/*
 * Screen state for the dialog; a null dataState means no result has been reduced yet, and ShowData
 * keeps the full list beside its filtered view so each new keyword can refilter it.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import com.welvotix.sequispro.android.core.entity.MasterParam

data class AdvanceChooseSearchState(
    val dataState: DataState?
) {

    sealed class DataState {

        data object Loading : DataState()

        data object ErrorRetry : DataState()

        data class ShowData(
            val listMasterParam: List<MasterParam>,
            val filteredListMasterParam: List<MasterParam>,
            val selectedMasterParam: MasterParam?
        ) : DataState()
    }
}
