/*
 * Describes what the create/edit screen shows: a loading marker, an error message, the field list
 * to render, or the beneficiary that was saved.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam

sealed class EsubBeneficiaryCreateEditState {
    /**
     * Loading is not a data class, so two Loading instances are never equal.
     */
    class Loading : EsubBeneficiaryCreateEditState()
    data class Error(val msg: String) : EsubBeneficiaryCreateEditState()
    data class SubmitField(val fields: List<FieldViewParam>) :
        EsubBeneficiaryCreateEditState()

    data class Saved(val data: EsubBeneficiaryViewParam) :
        EsubBeneficiaryCreateEditState()
}
