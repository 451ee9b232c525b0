/*
 * Defines the screen's four states. Loading is a single shared object and the others carry data.
 * Pipelines emit lists of these, so one emission can hold several states.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPolicyHolderSelfDataState {
    object Loading : EsubPolicyHolderSelfDataState()
    data class Error(val error: String) : EsubPolicyHolderSelfDataState()
    data class Saved(val esub: Esub) : EsubPolicyHolderSelfDataState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) :
        EsubPolicyHolderSelfDataState()
}
