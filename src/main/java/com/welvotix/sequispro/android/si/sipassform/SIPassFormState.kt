package com.welvotix.sequispro.android.si.sipassform

import com.welvotix.sequispro.android.core.entity.SIFormData

sealed class SIPassFormState {

    object Loading : SIPassFormState()
    data class SubmitField(val listFieldViewParam: List<*>) : SIPassFormState()
    data class SwipeToIndex(val index: Int) : SIPassFormState()
    data class GoToNextScreen(val siPassForm: SIFormData.SIPassForm) : SIPassFormState()
    /**
     * Error holds only a message string, not the throwable.
     */
    data class Error(val error: String) : SIPassFormState()
}
