/*
 * Merges an entry coming back from the form into a copy of the current list, either replacing by
 * id or appending. It then rebuilds the screen with the same five states as init and delete.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedIntent.FinishAddEdit
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.ShowData
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.ShowEmptyHint
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.ShowError
import io.reactivex.rxjava3.functions.Function

internal class EsubInsuranceInfoAppliedFinishAddEditComposerFunction(val viewModel: EsubInsuranceInfoAppliedViewModelImpl) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val newParam = (t as FinishAddEdit).viewParam
        // Copied into a new ArrayList so the list held by the intent is not changed in place.
        val viewParams = ArrayList(t.viewParams)

        val index = viewParams.indexOfFirst { it.id == newParam.id }

        // Example: with ids 1 and 2, an entry with id 2 replaces the second item, while one with
        // id 3, as ClickAdd would produce, is appended.
        if (index >= 0) {
            viewParams[index] = newParam
        } else {
            viewParams.add(newParam)
        }

        return listOf(
            ShowData(viewParams),
            viewModel.buildAddState(viewParams),
            ShowError(null),
            ShowEmptyHint(viewParams.isEmpty()),
            EsubInsuranceInfoAppliedViewModelImpl.buildSaveState(viewParams)
        )
    }
}
