/*
 * Splits 100 percent as evenly as possible across the current beneficiaries, then emits the
 * updated list with its add-button, remaining-share, empty and cleared-error states.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import io.reactivex.rxjava3.functions.Function

internal class ClickAverageMapper(
    private val viewModel: EsubBeneficiaryListViewModelImpl
) : Function<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> {

    override fun apply(intent: EsubBeneficiaryListIntent): List<EsubBeneficiaryListState> {
        return intent.let { it as EsubBeneficiaryListIntent.ClickAverage }.let {
            val beneficiaries = it.beneficiaries

            // With no beneficiaries nothing is emitted, which also keeps the division below from
            // dividing by zero.
            if (beneficiaries.isEmpty()) {
                emptyList<EsubBeneficiaryListState>()
            } else {
                // With 3 beneficiaries the remainder is 1 and the base share is 33, so the shares
                // become 34, 33, 33 and add up to exactly 100.
                val remainder = 100 % beneficiaries.size
                val averageShareRate = 100 / beneficiaries.size
                var currentRemainder = remainder

                val aveBeneficiaries = beneficiaries.toMutableList()
                // The remainder is handed out one point at a time to the first beneficiaries
                aveBeneficiaries.forEachIndexed { index, param ->
                    val additionalRate = if (currentRemainder > 0) {
                        currentRemainder--
                        1
                    } else {
                        0
                    }

                    aveBeneficiaries[index] =
                        param.copy(currentProgress = averageShareRate + additionalRate)
                }
                // The remaining share always works out to 0 here because the loop above makes the
                // shares total 100.
                listOf(
                    EsubBeneficiaryListState.ShowBeneficiary(aveBeneficiaries),
                    viewModel.buildAddState(aveBeneficiaries),
                    EsubBeneficiaryListViewModelImpl.calculateRemaining(aveBeneficiaries),
                    EsubBeneficiaryListState.ShowEmpty(aveBeneficiaries.isEmpty()),
                    EsubBeneficiaryListState.ShowError(null)
                )
            }
        }
    }
}
