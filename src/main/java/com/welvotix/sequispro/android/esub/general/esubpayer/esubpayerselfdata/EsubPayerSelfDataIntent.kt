package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubPayerSelfDataIntent {

    data class Init(
        val esub: Esub
    ) : EsubPayerSelfDataIntent()

    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubPayerSelfDataIntent()

    /**
     * changedFieldId says which single field was edited.
     */
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubPayerSelfDataIntent()

    /**
     * Carries the relation code from before the change, alongside the current field list.
     */
    data class OnRelationChanged(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val oldRelationCustomCode: String
    ) : EsubPayerSelfDataIntent()

}
