/*
 * Holds the state of a date input field with optional min and max bounds and a picker-dialog flag.
 * withVerify runs the optional verifier on the chosen date and returns a copy holding its error
 * text.
 */
package com.welvotix.sequispro.android.core.entity.composefield

import org.joda.time.LocalDate

data class ComposeFieldDateViewParam(
    override val fieldId: Int,
    override val isVisible: Boolean = true,
    override val isEnable: Boolean = true,
    override val isMandatory: Boolean = false,
    override val error: String = "",
    val header: String? = null,
    val hint: String? = null,
    var selectedDate: LocalDate? = null,
    val verifier: ((LocalDate?, Boolean) -> String)? = null,
    val minDate: LocalDate? = null,
    val maxDate: LocalDate? = null,
    val isShowPickerDialog: Boolean = false
) : ComposeFieldViewParam(
    fieldId = fieldId
) {

    override fun withVerify(): ComposeFieldViewParam {
        // With no verifier the error is empty, which clears any previous message.
        val error = verifier?.invoke(selectedDate, isMandatory) ?: ""
        return copy(error = error)
    }
}
