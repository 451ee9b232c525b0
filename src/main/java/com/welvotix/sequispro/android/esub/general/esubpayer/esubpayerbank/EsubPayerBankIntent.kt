/*
 * Lists the inputs the payer-bank flow accepts; every one carries the Esub being edited, and edits
 * and saves also carry the latest field list.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerBankIntent {
    /**
     * Also names the changed field by its Int id.
     */
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParams: List<FieldViewParam>,
        val changedFieldId: Int
    ) :
        EsubPayerBankIntent()

    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParams: List<FieldViewParam>
    ) :
        EsubPayerBankIntent()

    data class Init(
        val esub: Esub
    ) :
        EsubPayerBankIntent()
}
