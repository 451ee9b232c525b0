/*
 * Sealed set of outcomes for the same screen: loading, field views to show, a saved Esub, or an
 * error message.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPolicyHolderTaxState {
    /**
     * Loading is a single object because it carries no data.
     */
    object Loading : EsubPolicyHolderTaxState()
    data class SubmitField(
        val fieldViews: List<FieldViewParam>
    ) : EsubPolicyHolderTaxState()
    data class Saved(
        val esub: Esub
    ) : EsubPolicyHolderTaxState()
    data class Error(
        val error: String
    ) : EsubPolicyHolderTaxState()
}
