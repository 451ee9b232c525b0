/*
 * Names the results the beneficiary list screen is told to render: loading, a failure message, a
 * saved Esub, an error note, the remaining percentage, the visibility of the add control and of
 * the empty view, the list to show, and opening the form for one beneficiary.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import com.welvotix.sequispro.android.core.entity.Esub

internal sealed class EsubBeneficiaryListState {
    object Loading : EsubBeneficiaryListState()

    data class Error(val message: String) : EsubBeneficiaryListState()
    data class Saved(val esub: Esub) : EsubBeneficiaryListState()
    /**
     * Unlike Error, its text may be null.
     */
    data class ShowError(val error: String?) : EsubBeneficiaryListState()
    data class ShowRemaining(val remainingPercentage: Int) : EsubBeneficiaryListState()
    data class ShowAdd(val currentCount: Int, val maxCount: Int, val show: Boolean) : EsubBeneficiaryListState()
    data class ShowEmpty(val show: Boolean) : EsubBeneficiaryListState()
    data class ShowBeneficiary(val beneficiaries: List<EsubBeneficiaryViewParam>) :
        EsubBeneficiaryListState()

    data class GoToForm(val beneficiary: EsubBeneficiaryViewParam) : EsubBeneficiaryListState()
}
