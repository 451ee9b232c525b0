/*
 * Outcomes the reducer consumes: StartInit followed by FinishInit or Error come from loading, and
 * FinishOnKeywordChange carries the keyword to filter by.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import com.welvotix.sequispro.android.core.entity.MasterParam

sealed class AdvanceChooseSearchResult {

    data object StartInit : AdvanceChooseSearchResult()

    data class FinishInit(
        val listMasterParam: List<MasterParam>,
        val selectedMasterParam: MasterParam?
    ) : AdvanceChooseSearchResult()

    data object Error : AdvanceChooseSearchResult()

    data class FinishOnKeywordChange(val keyword: String) : AdvanceChooseSearchResult()
}
