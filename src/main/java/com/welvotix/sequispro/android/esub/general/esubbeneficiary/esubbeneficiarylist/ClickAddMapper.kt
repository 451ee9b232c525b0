/*
 * Turns an add click into one navigation state that opens the form with a blank beneficiary whose
 * id is one above the highest id in the current list.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import io.reactivex.rxjava3.functions.Function

internal object ClickAddMapper : Function<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> {

    override fun apply(intent: EsubBeneficiaryListIntent): List<EsubBeneficiaryListState> {
        return intent.let { it as EsubBeneficiaryListIntent.ClickAdd }.let {
            // A null id counts as 0, so ids 1 and 3 give a new id of 4, and an empty list gives 1.
            val lastIdValue = if (it.beneficiaries.isEmpty()) {
                0L
            } else {
                it.beneficiaries.maxOf { param ->
                    param.id ?: 0L
                }
            }
            val newIdValue = lastIdValue + 1

            // Every other field starts null and the share starts at 0, so the form opens empty.
            listOf(
                EsubBeneficiaryListState.GoToForm(
                    EsubBeneficiaryViewParam(
                        id = newIdValue,
                        currentProgress = 0,
                        relation = null,
                        name = null,
                        birthday = null,
                        gender = null,
                        designationCode = null,
                        age = null
                    )
                )
            )
        }
    }
}
