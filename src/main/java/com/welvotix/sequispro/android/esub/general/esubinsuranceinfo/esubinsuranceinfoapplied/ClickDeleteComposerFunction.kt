/*
 * Handles ClickDelete by dropping every entry whose id equals the chosen entry's id, then
 * rebuilding the screen from the shorter list with the same five states, in the same order, as the
 * init and finish-add-edit functions.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedIntent.ClickDelete
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.ShowData
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.ShowEmptyHint
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.ShowError
import io.reactivex.rxjava3.functions.Function

internal class EsubInsuranceInfoAppliedClickDeleteComposerFunction(val viewModel: EsubInsuranceInfoAppliedViewModelImpl) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val intent = t as ClickDelete
        val list = intent.viewParams.filterNot { viewParam ->
            viewParam.id == intent.viewParam.id
        }
        // Example: deleting one of three entries leaves two, so buildAddState allows adding again;
        // deleting the only entry gives ShowEmptyHint(true) and ShowSave(false).
        return listOf(
            ShowData(list),
            viewModel.buildAddState(list),
            ShowError(null),
            ShowEmptyHint(list.isEmpty()),
            EsubInsuranceInfoAppliedViewModelImpl.buildSaveState(list)
        )
    }
}
