package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubPolicyHolderSelfDataIntent {
    data class Init(val esub: Esub) : EsubPolicyHolderSelfDataIntent()
    /**
     * Entries in this list may be null, unlike the list carried by SubmitField.
     */
    data class ClickSave(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam?>) :
        EsubPolicyHolderSelfDataIntent()

    /**
     * changedFieldId names the single field whose content triggered this intent.
     */
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam?>,
        val changedFieldId: Int
    ) : EsubPolicyHolderSelfDataIntent()
}
