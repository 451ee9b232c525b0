/*
 * Inputs the physical-check page sends to its view model: an initial load, an edit of one field
 * and a save. Each carries the submission, and edits and saves also carry the full field list as
 * last rendered.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalPhysicalCheckIntent {
    data class Init(
        val esub: Esub,
    ) : EsubMedicalPhysicalCheckIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubMedicalPhysicalCheckIntent()

    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
    ) : EsubMedicalPhysicalCheckIntent()
}
