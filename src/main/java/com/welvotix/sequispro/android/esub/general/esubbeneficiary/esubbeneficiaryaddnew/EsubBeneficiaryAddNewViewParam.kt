package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew

import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam

/**
 * One family member offered as a beneficiary: the beneficiary it would become, whether it can be picked, and the
 * note that says why not.
 */
data class EsubBeneficiaryAddNewViewParam(
    val esubBeneficiaryViewParam: EsubBeneficiaryViewParam,
    val state: State,
    val note: String?
) {
    enum class State { AVAILABLE, ERROR }
}
