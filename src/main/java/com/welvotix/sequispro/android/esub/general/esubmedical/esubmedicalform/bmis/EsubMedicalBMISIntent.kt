/*
 * Inputs for the BMIS view model. Init starts from an Esub. OnFieldContentChange names one edited
 * field id along with the full last field list. ClickSave carries the Esub and the current list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalBMISIntent {

    data class Init(
        val esub: Esub,
    ) : EsubMedicalBMISIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ) : EsubMedicalBMISIntent()

    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
    ) : EsubMedicalBMISIntent()
}
