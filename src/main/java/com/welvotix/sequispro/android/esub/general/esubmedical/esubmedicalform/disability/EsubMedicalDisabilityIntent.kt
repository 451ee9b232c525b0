/*
 * Requests the disability screen sends to its view model. Init starts the form for an esub, while
 * field changes and saves carry the esub plus the full last field list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalDisabilityIntent {
    data class Init(val esub: Esub) : EsubMedicalDisabilityIntent()
    data class OnFieldContentChange(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>, val changedFieldId: Int) : EsubMedicalDisabilityIntent()
    data class ClickSave(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>) : EsubMedicalDisabilityIntent()

}
