/*
 * States rendered by the fragment: Loading shows the indicator, Error shows a snackbar,
 * SubmitField carries the full field list whether enabled or not, and Verified hands the Esub on.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalBMISState {

    /**
     * A plain class, not a data class, so Loading instances compare by identity.
     */
    class Loading() : EsubMedicalBMISState()

    data class Error(
        val error: String,
    ) : EsubMedicalBMISState()

    data class SubmitField(
        val listFieldViewParam: ArrayList<FieldViewParam>,
    ) : EsubMedicalBMISState()

    data class Verified(
        val esub: Esub,
    ) : EsubMedicalBMISState()
}
