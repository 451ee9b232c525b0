/*
 * Holds one form field for picking a graph period as an immutable value. Calling copy() recomputes
 * its error from the optional verifier.
 */
package com.welvotix.sequispro.android.ruby.core.field

import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodType

data class FieldCustomGraphLinePeriod(
    override val fieldId: Int,
    override val isVisible: Boolean,
    val isEnable: Boolean,
    val isMandatory: Boolean,
    override val error: String,
    val header: String?,
    val hint: String?,
    val verifier: ((selectedPeriod: String, isMandatory: Boolean) -> String)?,
    val customGraphPeriodType: CustomGraphPeriodType?,
    val selectedPeriod: String,
    val showRemove: Boolean
) : Field(fieldId) {
    // Re-runs the verifier and keeps its message as the new error.
    override fun copy(): Field {
        // The named-argument call to the generated data-class copy changes only error. Every other
        // property is kept, and with no verifier the error becomes an empty string.
        return copy(error = verifier?.invoke(selectedPeriod, isMandatory) ?: "")
    }
}
