/*
 * Declares the three intents that EsubInsuredWorkComposer's fallback separates by class with
 * ofType, each carrying an Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubInsuredWorkIntent {
    data class Init(
        val esub: Esub
    ) : EsubInsuredWorkIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubInsuredWorkIntent()

    /**
     * Field list and Esub come in the opposite order to OnFieldContentChange, so positional calls
     * must follow each constructor.
     */
    data class ClickSave(
        val lastListFieldViewParam: List<FieldViewParam>,
        val esub: Esub
    ) : EsubInsuredWorkIntent()
}
