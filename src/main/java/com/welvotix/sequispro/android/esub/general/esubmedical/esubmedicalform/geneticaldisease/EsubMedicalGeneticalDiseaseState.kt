/*
 * Holds the states that the hereditary-disease view model emits and that the fragment renders.
 * These are a loading marker, an error message for a snackbar, a new field list, and a verified
 * esub.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalGeneticalDiseaseState {

    /**
     * Loading is a plain class with no data, so two instances are never equal; the fragment checks
     * for it with `is`.
     */
    class Loading : EsubMedicalGeneticalDiseaseState()

    data class Error(val error: String) : EsubMedicalGeneticalDiseaseState()

    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubMedicalGeneticalDiseaseState()

    data class Verified(val esub: Esub) : EsubMedicalGeneticalDiseaseState()
}
