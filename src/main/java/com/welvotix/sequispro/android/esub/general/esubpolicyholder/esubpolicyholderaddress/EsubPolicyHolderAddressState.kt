/*
 * Closed set of states for the policy-holder address screen: a list of FieldViewParam to render, a
 * loading marker, an error with a message string, an error without one, and a saved state carrying
 * an Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPolicyHolderAddressState {
    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ): EsubPolicyHolderAddressState()

    data object Loading : EsubPolicyHolderAddressState()

    data class Error(val error: String) : EsubPolicyHolderAddressState()

    /**
     * Unlike Error, it carries no message text.
     */
    data object ErrorRetry : EsubPolicyHolderAddressState()

    data class Saved(
        val esub: Esub
    ) : EsubPolicyHolderAddressState()

}
