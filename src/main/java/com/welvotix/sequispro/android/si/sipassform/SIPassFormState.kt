/*
 * Lists the states the pass form screen can show: loading, nested field parameters to render, a
 * move to an index, moving on with a pass form, or an error message.
 */
package com.welvotix.sequispro.android.si.sipassform

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIPassFormState {

    object Loading : SIPassFormState()
    data class SubmitField(val fieldViewParams: List<List<FieldViewParam>>) : SIPassFormState()
    data class SwipeToIndex(val index: Int) : SIPassFormState()
    data class GoToNextScreen(val siPassForm: SIFormData.SIPassForm) : SIPassFormState()
    data class Error(val error: String) : SIPassFormState()
}
