/*
 * States a create or edit lead screen can show: loading, an error text, a title, the field list to
 * render, and closing with result data.
 */
package com.welvotix.sequispro.android.lead.createedit

sealed class CreateEditLeadState {

    /**
     * Holds no data, so one shared instance is enough.
     */
    object Loading : CreateEditLeadState()
    data class Error(val error: String) : CreateEditLeadState()
    data class SetTitle(val title: String) : CreateEditLeadState()
    data class SubmitField(val listFieldViewParam: List<*>) : CreateEditLeadState()
    data class CloseScreen(val createEditLeadResultData: CreateEditLeadResultData) : CreateEditLeadState()
}
