/*
 * Applies a new share percentage to one beneficiary while keeping the list total at or below 100,
 * then emits the list, the remaining share and a cleared error. It does not emit the add-button or
 * empty states because the number of beneficiaries does not change.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import io.reactivex.rxjava3.functions.Function

internal class OnPercentageChangeMapper(
    private val viewModel: EsubBeneficiaryListViewModelImpl
) : Function<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> {

    override fun apply(intent: EsubBeneficiaryListIntent): List<EsubBeneficiaryListState> {
        return intent.let { it as EsubBeneficiaryListIntent.OnPercentageChange }.let {
            val updateBeneficiaries = it.beneficiaries.toMutableList()
            // When no entry has the record id, the index is -1, the list is left unchanged and the
            // states are still emitted.
            val primaryIndex = updateBeneficiaries.indexOfFirst { param -> param.id == it.recordId }
            // Sums the shares of every entry whose id differs from the record id, so the changed
            // entry is not counted.
            val sumDifferentPrimaryIndex = updateBeneficiaries
                .map { param -> if (param.id != it.recordId) param.currentProgress else 0 }
                .sum()
            // The total as it would be with the new value: others at 70 and a new value of 50 give
            // 120.
            val shareRateTotal = it.beneficiaries.sumBy { param ->
                if (param.id == it.recordId) {
                    it.newProgress
                } else {
                    param.currentProgress
                }
            }

            // Caps the changed share so the total never goes above 100
            if (primaryIndex >= 0) {
                // With the 120 example the entry is set to 100 - 70 = 30, so the remaining share
                // becomes 0.
                updateBeneficiaries[primaryIndex] =
                    updateBeneficiaries[primaryIndex].copy(
                        currentProgress = if (shareRateTotal > 100) {
                            100 - sumDifferentPrimaryIndex
                        } else {
                            it.newProgress
                        }
                    )
            }

            listOf(
                EsubBeneficiaryListState.ShowBeneficiary(updateBeneficiaries),
                EsubBeneficiaryListViewModelImpl.calculateRemaining(updateBeneficiaries),
                EsubBeneficiaryListState.ShowError(null)
            )
        }
    }
}
