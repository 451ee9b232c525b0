/*
 * Defines the actions on the insured's own data form: Init carries only the Esub, while each later
 * action also carries the field list as last shown.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubInsuredSelfDataIntent {
    data class Init(val esub: Esub) : EsubInsuredSelfDataIntent()
    data class OnFieldContentChange(
        val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) :
        EsubInsuredSelfDataIntent()

    /**
     * Keeps the relation code from before the change alongside the current fields.
     */
    data class OnRelationChanged(
        val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>,
        val oldRelationCustomCode: String
    ) :
        EsubInsuredSelfDataIntent()
    data class ClickSave(
        val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubInsuredSelfDataIntent()

}
