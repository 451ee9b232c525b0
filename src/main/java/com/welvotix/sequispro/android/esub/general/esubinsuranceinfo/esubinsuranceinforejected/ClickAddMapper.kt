/*
 * Turns an add click into a single GoToForm state that opens the form on a new, blank
 * rejected-insurance row. The row gets a fresh id, and the form also gets the submission's parties
 * from generalUsecase.listParties.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.GoToForm
import io.reactivex.rxjava3.functions.Function

class ClickAddMapper(private val viewModel: EsubInsuranceInfoRejectedViewModelImpl): Function<EsubInsuranceInfoRejectedIntent, List<EsubInsuranceInfoRejectedState>> {
    override fun apply(it: EsubInsuranceInfoRejectedIntent): List<EsubInsuranceInfoRejectedState> {
        // The cast throws ClassCastException if any intent other than ClickAdd is passed in.
        val clickAdd = it as EsubInsuranceInfoRejectedIntent.ClickAdd
        with(viewModel) {
            fun generateId(): Long {
                // Takes the largest id in the current list, counts null ids as 0, and adds 1. So
                // ids 1, 3 and null give 4, and an empty list gives 1.
                return (clickAdd.list.maxOfOrNull { it.id ?: 0L } ?: 0L) + 1
            }

            fun mapViewParam(): EsubInsuranceInfoRejectedViewParam {
                // Only the id is set. The other eight fields start as null for the form to fill.
                return EsubInsuranceInfoRejectedViewParam(generateId(), null, null, null, null, null, null, null, null)
            }

            return listOf(
                GoToForm(
                    mapViewParam(),
                    generalUsecase.listParties(clickAdd.esub)
                )
            )
        }
    }
}
