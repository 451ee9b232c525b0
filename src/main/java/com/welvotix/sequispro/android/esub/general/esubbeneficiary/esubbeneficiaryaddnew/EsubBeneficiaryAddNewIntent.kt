/*
 * Screen intents; Init carries the incoming parcel data to be processed.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew

sealed class EsubBeneficiaryAddNewIntent {
    data class Init(
        val esubBeneficiaryAddNewParcelData: EsubBeneficiaryAddNewParcelData
    ) : EsubBeneficiaryAddNewIntent()
}
