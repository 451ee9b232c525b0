/*
 * Lists the actions the work form can send: Init carries only the Esub, while field changes and
 * saves also carry the last field params, and a change names the id of the field that changed.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPolicyHolderWorkIntent {
    data class Init(val esub: Esub) : EsubPolicyHolderWorkIntent()
    data class OnFieldContentChange(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>, val changedFieldId: Int) : EsubPolicyHolderWorkIntent()
    data class ClickSave(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>) : EsubPolicyHolderWorkIntent()
}
