/*
 * Lists the states the work screen can show: ErrorRetry and Loading carry no data, Error carries a
 * message string, SubmitField the field params to render and Saved the updated Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPolicyHolderWorkState {
    data object ErrorRetry: EsubPolicyHolderWorkState()
    data object Loading: EsubPolicyHolderWorkState()
    data class Error(val error: String): EsubPolicyHolderWorkState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>): EsubPolicyHolderWorkState()
    data class Saved(val esub: Esub): EsubPolicyHolderWorkState()
}
