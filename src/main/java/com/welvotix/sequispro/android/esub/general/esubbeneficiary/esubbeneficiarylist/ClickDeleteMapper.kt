/*
 * Removes the clicked beneficiary from the list by id, then emits the reduced list with its
 * add-button, remaining-share, empty and cleared-error states.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import io.reactivex.rxjava3.functions.Function

internal class ClickDeleteMapper(
    private val viewModel: EsubBeneficiaryListViewModelImpl
) : Function<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> {

    override fun apply(intent: EsubBeneficiaryListIntent): List<EsubBeneficiaryListState> {
        return intent.let { it as EsubBeneficiaryListIntent.ClickDelete }.let {
            // Every entry with the clicked id is dropped, and the ids of the rest are kept, so a
            // later add still takes the highest remaining id plus one.
            val filterBeneficiaries = it.beneficiaries.filter { param ->
                param.id != it.beneficiary.id
            }
            listOf(
                EsubBeneficiaryListState.ShowBeneficiary(filterBeneficiaries),
                viewModel.buildAddState(filterBeneficiaries),
                EsubBeneficiaryListViewModelImpl.calculateRemaining(filterBeneficiaries),
                EsubBeneficiaryListState.ShowEmpty(filterBeneficiaries.isEmpty()),
                EsubBeneficiaryListState.ShowError(null)
            )
        }
    }
}
