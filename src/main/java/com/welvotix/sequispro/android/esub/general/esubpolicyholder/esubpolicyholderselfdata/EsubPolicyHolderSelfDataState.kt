package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubPolicyHolderSelfDataState {
    object Loading : EsubPolicyHolderSelfDataState()
    data class Error(val error: String) : EsubPolicyHolderSelfDataState()
    data class Saved(val esub: Esub) : EsubPolicyHolderSelfDataState()
    /**
     * Holds non-null entries, although the intents carry lists with nullable entries.
     */
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) :
        EsubPolicyHolderSelfDataState()
}
