/*
 * Sealed set of inputs for an Esub screen: each case carries the Esub, and the two later cases
 * also carry the current field list.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPolicyHolderTaxIntent {
    data class Init(
        val esub: Esub
    ) : EsubPolicyHolderTaxIntent()

    /**
     * fieldId picks out the field that changed, while the full list is sent alongside it.
     */
    data class OnFieldContentChange(
        val esub: Esub,
        val fields: List<FieldViewParam>,
        val fieldId: Int
    ) : EsubPolicyHolderTaxIntent()

    data class ClickSave(
        val fields: List<FieldViewParam>,
        val esub: Esub
    ) : EsubPolicyHolderTaxIntent()
}
