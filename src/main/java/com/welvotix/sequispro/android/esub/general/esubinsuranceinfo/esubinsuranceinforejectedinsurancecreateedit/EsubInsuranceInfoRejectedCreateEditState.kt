/*
 * Lists what the create/edit screen can show: a loading marker, the field list to display, the
 * saved view parameter, or an error message.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam

sealed class EsubInsuranceInfoRejectedCreateEditState {
    /**
     * Loading is a plain class, so two Loading instances never compare equal.
     */
    class Loading : EsubInsuranceInfoRejectedCreateEditState()

    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubInsuranceInfoRejectedCreateEditState()

    data class Saved(val viewParam: EsubInsuranceInfoRejectedViewParam) : EsubInsuranceInfoRejectedCreateEditState()

    data class Error(val error: String) : EsubInsuranceInfoRejectedCreateEditState()
}
