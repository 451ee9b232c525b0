/*
 * Results for the form's view: loading, an error message, a field list to render, the saved Esub,
 * or an error with no message (ErrorRetry).
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPolicyHolderOtherState {

    data object Loading : EsubPolicyHolderOtherState()

    data class Error(val error: String) : EsubPolicyHolderOtherState()

    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubPolicyHolderOtherState()

    data class Saved(val esub: Esub) : EsubPolicyHolderOtherState()

    data object ErrorRetry : EsubPolicyHolderOtherState()
}
