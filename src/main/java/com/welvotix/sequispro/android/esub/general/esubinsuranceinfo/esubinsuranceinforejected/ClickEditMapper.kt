/*
 * Turns an edit click into one GoToForm state that opens the form on the clicked row as it stands,
 * together with the parties generalUsecase.listParties returns for the submission.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.GoToForm
import io.reactivex.rxjava3.functions.Function

class ClickEditMapper(private val viewModel: EsubInsuranceInfoRejectedViewModelImpl): Function<EsubInsuranceInfoRejectedIntent, List<EsubInsuranceInfoRejectedState>> {
    override fun apply(it: EsubInsuranceInfoRejectedIntent): List<EsubInsuranceInfoRejectedState> {
        // Any intent other than ClickEdit makes this cast throw.
        val clickEdit = it as EsubInsuranceInfoRejectedIntent.ClickEdit
        return viewModel.run {
            listOf(
                GoToForm(
                    clickEdit.viewParam,
                    generalUsecase.listParties(clickEdit.esub)
                )
            )
        }
    }
}
