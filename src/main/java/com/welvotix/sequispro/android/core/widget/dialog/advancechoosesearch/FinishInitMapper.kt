/*
 * Pairs the loaded list with the preselected item from the same Init intent; the selection is
 * passed through as is and isn't checked against the list.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import com.welvotix.sequispro.android.core.entity.MasterParam
import io.reactivex.rxjava3.functions.Function

class FinishInitMapper(
    private val init: AdvanceChooseSearchIntent.Init
) : Function<List<MasterParam>, AdvanceChooseSearchResult> {

    override fun apply(t: List<MasterParam>): AdvanceChooseSearchResult = AdvanceChooseSearchResult.FinishInit(
        t,
        init.advanceChooseSearchDialogData.selectedMasterParam
    )
}
