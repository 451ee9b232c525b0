/*
 * User actions fed into the form's intent stream: startup with an Esub, saving, and a field edit.
 * The last two carry the current field list, and the edit also gives the changed field's id.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPolicyHolderOtherIntent {

    data class Init(val esub: Esub) : EsubPolicyHolderOtherIntent()

    data class ClickSave(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>) :
        EsubPolicyHolderOtherIntent()


    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) :
        EsubPolicyHolderOtherIntent()
}
