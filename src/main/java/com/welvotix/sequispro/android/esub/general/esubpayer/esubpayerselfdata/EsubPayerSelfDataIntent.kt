/*
 * Closed set of screen actions; each one carries an Esub, and all but Init also carry a field
 * list.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerSelfDataIntent {

    data class Init(
        val esub: Esub
    ) : EsubPayerSelfDataIntent()

    data class ClickSave(
        val lastListFieldViewParams: List<FieldViewParam>,
        val esub: Esub
    ) : EsubPayerSelfDataIntent()

    /**
     * Sends the full field list plus the edited field's id.
     */
    data class OnFieldContentChange(
        val esub: Esub,
        val fields: List<FieldViewParam>,
        val fieldId: Int
    ) : EsubPayerSelfDataIntent()

    data class OnRelationChanged(
        val esub: Esub,
        val fields: List<FieldViewParam>,
        val relation: String
    ) : EsubPayerSelfDataIntent()

}
