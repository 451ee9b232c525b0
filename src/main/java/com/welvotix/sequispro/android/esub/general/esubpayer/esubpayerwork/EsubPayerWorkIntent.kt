/*
 * Lists the intents of the payer work screen. Init carries the Esub. ClickSave and
 * OnFieldContentChange also carry the current field parameters, and OnFieldContentChange adds the
 * changed field's id.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerWorkIntent {
    data class Init(val esub: Esub): EsubPayerWorkIntent()
    data class ClickSave(
        val esub: Esub,
        val fieldViewParams: List<FieldViewParam>,
    ): EsubPayerWorkIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val fieldViewParams: List<FieldViewParam>,
        val changedFieldId: Int,
    ): EsubPayerWorkIntent()
}
