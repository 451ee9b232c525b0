/*
 * Intents the diagnose-disease fragment sends to its view model: Init once the view is ready,
 * OnFieldContentChange for each edit with the full field list and the changed id, and ClickSave
 * when a navigation event targets this form.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalDiagnoseDiseaseIntent {

    data class Init(val esub: Esub) : EsubMedicalDiagnoseDiseaseIntent()
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubMedicalDiagnoseDiseaseIntent()

    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubMedicalDiagnoseDiseaseIntent()
}
