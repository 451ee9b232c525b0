/*
 * States the fragment renders: SubmitField replaces the field list, Verified hands back the Esub,
 * Error shows a message and Loading shows the progress indicator.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalWomenOnlyState {
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubMedicalWomenOnlyState()
    data class Verified(val esub: Esub) : EsubMedicalWomenOnlyState()
    data class Error(val error: String) : EsubMedicalWomenOnlyState()
    /**
     * A plain class with no fields, so the fragment only checks its type.
     */
    class Loading : EsubMedicalWomenOnlyState()
}
