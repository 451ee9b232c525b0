/*
 * Turns a ClickAdd intent into a one-item list holding a GoToForm state that opens the form with a
 * blank entry, plus the parties that listParties returns for the intent's esub.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedIntent.ClickAdd
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.GoToForm
import io.reactivex.rxjava3.functions.Function

internal class EsubInsuranceInfoAppliedClickAddComposerFunction(val viewModel: EsubInsuranceInfoAppliedViewModelImpl) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val intent = t as ClickAdd
        // The new entry takes the id after the highest existing one; a missing id counts as 0.
        val maxId = if (intent.viewParams.isEmpty()) 0L else intent.viewParams.maxOf { it.id ?: 0L }
        // Example: existing ids 1 and 3 give the new entry id 4, and an empty list gives id 1. The
        // isEmpty check is needed because maxOf throws on an empty collection.
        return listOf(
            GoToForm(
                EsubInsuranceInfoAppliedViewParam(maxId + 1L, null, null, null, null, null, null, null),
                viewModel.generalUsecase.listParties(intent.esub)
            )
        )
    }
}
