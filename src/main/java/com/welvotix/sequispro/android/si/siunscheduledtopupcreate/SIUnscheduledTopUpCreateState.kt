/*
 * Lists the states the composers emit, each wrapped in a list. Loading comes before network work,
 * Error comes from ErrorComposer, SubmitField carries the form fields, and CreateSuccess follows a
 * completed create.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopupcreate

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIUnscheduledTopUpCreateState {
    object Loading : SIUnscheduledTopUpCreateState()

    data class Error(
        val error: String,
    ) : SIUnscheduledTopUpCreateState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>,
    ) : SIUnscheduledTopUpCreateState()

    object CreateSuccess : SIUnscheduledTopUpCreateState()
}
