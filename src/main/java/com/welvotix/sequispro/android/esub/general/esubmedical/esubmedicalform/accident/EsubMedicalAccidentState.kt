/*
 * States the composers emit, each wrapped in a one-element list: fields to display, an error
 * message, or the Esub with its accident answers saved and their error flag cleared.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalAccidentState {
    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubMedicalAccidentState()

    class Loading : EsubMedicalAccidentState()

    data class Error(
        val error: String
    ) : EsubMedicalAccidentState()

    data class Verified(val esub: Esub) : EsubMedicalAccidentState()
}
