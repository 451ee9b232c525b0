package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubPolicyHolderOtherState {

    data object Loading : EsubPolicyHolderOtherState()

    data class Error(val error: String) : EsubPolicyHolderOtherState()

    /**
     * listFieldViewParam may be null, unlike the field lists carried by the intents.
     */
    data class SubmitField(val listFieldViewParam: List<*>?) : EsubPolicyHolderOtherState()

    data class Saved(val esub: Esub) : EsubPolicyHolderOtherState()

    /**
     * Unlike Error, ErrorRetry carries no message.
     */
    data object ErrorRetry : EsubPolicyHolderOtherState()
}
