/*
 * Defines the states the view model emits and the fragment renders one by one: Loading, an error
 * message, a new field list, or a verified Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalHivAidsState {
    /**
     * Not a data class, so each instance is distinct; the fragment only checks its type.
     */
    class Loading : EsubMedicalHivAidsState()
    data class Verified(val esub: Esub) : EsubMedicalHivAidsState()
    data class Error(val error: String) : EsubMedicalHivAidsState()
    /**
     * May include disabled fields; the fragment shows only the enabled ones.
     */
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubMedicalHivAidsState()
}
