/*
 * Lists the three actions the screen sends. Init carries only the Esub. ClickSave and
 * OnFieldContentChange also carry the field list last shown, and a content change adds the id of
 * the changed field.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPolicyHolderSelfDataIntent {
    data class Init(val esub: Esub) : EsubPolicyHolderSelfDataIntent()
    data class ClickSave(val lastListFieldViewParam: List<FieldViewParam>, val esub: Esub) :
        EsubPolicyHolderSelfDataIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubPolicyHolderSelfDataIntent()
}
