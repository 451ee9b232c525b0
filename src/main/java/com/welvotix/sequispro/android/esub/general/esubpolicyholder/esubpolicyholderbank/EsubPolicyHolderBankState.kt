package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank

import com.welvotix.sequispro.android.core.entity.Esub

internal sealed class EsubPolicyHolderBankState {
    data class SubmitField(val listFieldViewParam: List<ListFieldViewParam>): EsubPolicyHolderBankState()

    data class Saved(val esub: Esub): EsubPolicyHolderBankState()

    data class Error(val error: String): EsubPolicyHolderBankState()

    /**
     * A singleton carrying no data, so every Loading emission is the same instance and compares
     * equal.
     */
    object Loading: EsubPolicyHolderBankState()
}
