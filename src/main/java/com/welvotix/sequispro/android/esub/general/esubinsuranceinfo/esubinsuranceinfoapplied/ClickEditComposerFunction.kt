/*
 * Sends the chosen entry, unchanged and with its id, to the form in a one-item list with GoToForm
 * and the esub's parties; keeping the id lets the finish-add-edit function replace the entry
 * rather than append it.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedIntent.ClickEdit
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.GoToForm
import io.reactivex.rxjava3.functions.Function

internal class EsubInsuranceInfoAppliedClickEditComposerFunction(val viewModel: EsubInsuranceInfoAppliedViewModelImpl) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return listOf(
            GoToForm(
                (t as ClickEdit).viewParam,
                viewModel.generalUsecase.listParties(t.esub)
            )
        )
    }
}
