/*
 * Holds an immutable date-picking form field with optional minDate and maxDate bounds. Its error
 * is recomputed by copy() from the verifier, or emptied without one.
 */
package com.welvotix.sequispro.android.ruby.core.field

import org.joda.time.LocalDate

/**
 * selectedDate may be null, and copy() passes it to the verifier unchanged together with
 * isMandatory.
 */
data class FieldDate(
    override val fieldId: Int,
    override val isVisible: Boolean,
    val isEnable: Boolean,
    val isMandatory: Boolean,
    override val error: String,
    val header: String?,
    val hint: String?,
    val selectedDate: LocalDate?,

    val verifier: ((date: LocalDate?, isMandatory: Boolean) -> String)?,

    val minDate: LocalDate?,
    val maxDate: LocalDate?
) : Field(fieldId) {
    // Re-runs the verifier and keeps its message as the new error.
    override fun copy(): Field = copy(error = verifier?.invoke(selectedDate, isMandatory) ?: "")
}
