/*
 * Inputs the fragment sends to the view model: Init loads the fields for an Esub,
 * OnFieldContentChange names the edited field along with the full last list, and ClickSave submits
 * the current answers.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalWomenOnlyIntent {
    data class Init(val esub: Esub) : EsubMedicalWomenOnlyIntent()
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubMedicalWomenOnlyIntent()
    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubMedicalWomenOnlyIntent()
}
