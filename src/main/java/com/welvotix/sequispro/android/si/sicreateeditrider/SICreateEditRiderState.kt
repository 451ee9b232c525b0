/*
 * Holds the results of the rider create/edit view model. The transformers emit these in lists, so
 * one step can deliver several states at once.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import com.welvotix.sequispro.android.core.entity.SIFormData

sealed class SICreateEditRiderState {

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : SICreateEditRiderState()

    data class SaveAndExit(
        val siRider: SIFormData.SIRider
    ) : SICreateEditRiderState()

    data class Error(
        val error: String
    ) : SICreateEditRiderState()

    object Loading : SICreateEditRiderState()

}
