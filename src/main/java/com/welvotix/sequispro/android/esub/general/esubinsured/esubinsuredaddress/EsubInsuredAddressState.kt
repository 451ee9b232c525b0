/*
 * Enumerates the results the address flow can report: loading, an error message, a retryable
 * error, a field list to submit, and the saved Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubInsuredAddressState {
    data object Loading : EsubInsuredAddressState()
    data class Error(val error: String) : EsubInsuredAddressState()
    data object ErrorRetry : EsubInsuredAddressState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubInsuredAddressState()
    data class Saved(val esub: Esub) : EsubInsuredAddressState()
}
