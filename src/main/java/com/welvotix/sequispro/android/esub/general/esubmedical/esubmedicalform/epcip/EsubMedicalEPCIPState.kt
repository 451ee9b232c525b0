/*
 * Lists what the EPCIP fragment renders: SubmitField replaces the field list, Verified hands the
 * esub back to the shared form, Error shows a snackbar and Loading shows the loading indicator.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalEPCIPState {

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubMedicalEPCIPState()

    data class Verified(
        val esub: Esub
    ) : EsubMedicalEPCIPState()

    data class Error(
        val error: String
    ) : EsubMedicalEPCIPState()

    object Loading : EsubMedicalEPCIPState()
}
