package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubPolicyHolderTaxIntent {
    data class Init(
        val esub: Esub
    ) : EsubPolicyHolderTaxIntent()

    /**
     * Carries the last field list together with the id of the field that changed.
     */
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubPolicyHolderTaxIntent()

    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubPolicyHolderTaxIntent()
}
