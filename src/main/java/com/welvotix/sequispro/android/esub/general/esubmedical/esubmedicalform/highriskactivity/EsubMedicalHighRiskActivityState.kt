/*
 * Defines the outputs the screen renders: a loading flag, an error message, a field list to show,
 * or a verified Esub to pass onward.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

internal sealed class EsubMedicalHighRiskActivityState {
    /**
     * Being a plain class, not a data class, two Loading instances are never equal to each other.
     */
    internal class Loading : EsubMedicalHighRiskActivityState()

    internal data class Error(val error: String) : EsubMedicalHighRiskActivityState()

    internal data class SubmitField(val listFieldViewParam: List<FieldViewParam>) :
        EsubMedicalHighRiskActivityState()

    internal data class Verified(val esub: Esub) : EsubMedicalHighRiskActivityState()
}
