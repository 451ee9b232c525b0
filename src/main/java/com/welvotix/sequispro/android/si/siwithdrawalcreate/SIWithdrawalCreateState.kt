/*
 * Lists the states the screen receives inside lists: Loading before submission, SubmitField to
 * render fields, Error with a message and CreateSuccess after creation.
 */
package com.welvotix.sequispro.android.si.siwithdrawalcreate

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIWithdrawalCreateState {

    object Loading : SIWithdrawalCreateState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : SIWithdrawalCreateState()
    data class Error(val error: String) : SIWithdrawalCreateState()
    object CreateSuccess : SIWithdrawalCreateState()
}
