/*
 * Turns an edit click into one navigation state that opens the form with the clicked beneficiary
 * unchanged, so its id and share carry over.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import io.reactivex.rxjava3.functions.Function

internal object ClickEditMapper : Function<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> {
    override fun apply(intent: EsubBeneficiaryListIntent): List<EsubBeneficiaryListState> {
        return intent.let { it as EsubBeneficiaryListIntent.ClickEdit }.let {
            listOf(EsubBeneficiaryListState.GoToForm(it.beneficiary))
        }
    }
}
