/*
 * Merges a beneficiary returned from the add/edit form into the list, then emits the updated list
 * with its add-button, remaining-share, empty and cleared-error states.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import io.reactivex.rxjava3.functions.Function

internal class FinishAddEditMapper(
    private val viewModel: EsubBeneficiaryListViewModelImpl
) : Function<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> {

    override fun apply(intent: EsubBeneficiaryListIntent): List<EsubBeneficiaryListState> {
        return intent.let { it as EsubBeneficiaryListIntent.FinishAddEdit }.let {
            val updatedList = it.beneficiaries.toMutableList()
            val selectedBeneficiary = it.beneficiary
            // The lookup is by id: a match means an edit and replaces the entry in place, while no
            // match means an add and appends to the end. If ids repeat, only the first matching
            // entry is replaced.
            val indexOfSelectedBeneficiary =
                updatedList.indexOfFirst { param ->
                    param.id == selectedBeneficiary.id
                }

            if (indexOfSelectedBeneficiary >= 0) {
                updatedList[indexOfSelectedBeneficiary] = selectedBeneficiary
            } else {
                updatedList.add(selectedBeneficiary)
            }

            listOf(
                EsubBeneficiaryListState.ShowBeneficiary(updatedList),
                viewModel.buildAddState(updatedList),
                EsubBeneficiaryListViewModelImpl.calculateRemaining(updatedList),
                EsubBeneficiaryListState.ShowEmpty(updatedList.isEmpty()),
                EsubBeneficiaryListState.ShowError(null)
            )
        }
    }
}
