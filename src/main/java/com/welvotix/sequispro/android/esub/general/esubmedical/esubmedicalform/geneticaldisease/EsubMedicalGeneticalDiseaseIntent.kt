/*
 * Holds the inputs that the hereditary-disease view model accepts: Init starts the section with an
 * esub, OnFieldContentChange reports an edit, and ClickSave requests a save. Each one carries the
 * esub, and the last two also carry the field list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalGeneticalDiseaseIntent {

    data class Init(val esub: Esub) : EsubMedicalGeneticalDiseaseIntent()

    /**
     * The list is the full current field list, disabled fields included, and changedFieldId names
     * the field that was edited.
     */
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubMedicalGeneticalDiseaseIntent()

    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubMedicalGeneticalDiseaseIntent()
}
