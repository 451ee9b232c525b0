/*
 * Lists the states the create/edit screen can render: an error message, loading, a saved entry, or
 * a field list to show.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam

sealed class EsubInsuranceInfoAppliedCreateEditState {
    data class Error(val error: String): EsubInsuranceInfoAppliedCreateEditState()
    /**
     * Loading is a plain class, not a data class or object, so equality is by identity. Two
     * Loading instances never compare equal.
     */
    class Loading : EsubInsuranceInfoAppliedCreateEditState()
    data class Saved(val viewParam: EsubInsuranceInfoAppliedViewParam) : EsubInsuranceInfoAppliedCreateEditState()
    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubInsuranceInfoAppliedCreateEditState()
}
