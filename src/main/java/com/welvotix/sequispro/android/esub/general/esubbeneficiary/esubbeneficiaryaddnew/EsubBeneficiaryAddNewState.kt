/*
 * UI states: ShowData carries the rows, ShowEmpty marks no rows, Error carries a message, and each
 * Loading() is a distinct instance.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew

sealed class EsubBeneficiaryAddNewState {
    data class ShowData(
        val items: List<EsubBeneficiaryAddNewViewParam>
    ) : EsubBeneficiaryAddNewState()
    object ShowEmpty : EsubBeneficiaryAddNewState()
    class Loading : EsubBeneficiaryAddNewState()
    data class Error(
        val error: String
    ) : EsubBeneficiaryAddNewState()
}
