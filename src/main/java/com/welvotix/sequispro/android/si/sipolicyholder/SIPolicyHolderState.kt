/*
 * Lists the states the policy holder screen can be put in: loading, an error message, field
 * results to show, leaving forward or back with form data, and a close warning.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIPolicyHolderState {
    object Loading : SIPolicyHolderState()

    data class Error(val error: String): SIPolicyHolderState()

    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : SIPolicyHolderState()

    data class GoToNextScreen(val siFormData: SIFormData) : SIPolicyHolderState()

    data class GoBack(
        val siFormData: SIFormData,
        val result: Int,
    ) : SIPolicyHolderState()

    object WarningCloseScreen: SIPolicyHolderState()
}
