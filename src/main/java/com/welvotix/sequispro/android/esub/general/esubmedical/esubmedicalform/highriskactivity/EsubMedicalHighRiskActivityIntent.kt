/*
 * Defines the inputs the high-risk-activity screen sends to its view model. Init carries only the
 * Esub; OnFieldContentChange and ClickSave also carry the full current field list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

internal sealed class EsubMedicalHighRiskActivityIntent {
    internal data class Init(
        val esub: Esub
    ) : EsubMedicalHighRiskActivityIntent()

    /**
     * changedFieldId names the field the adapter reported; the list holds every field, hidden ones
     * included, as last rendered.
     */
    internal data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubMedicalHighRiskActivityIntent()

    internal data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubMedicalHighRiskActivityIntent()
}
