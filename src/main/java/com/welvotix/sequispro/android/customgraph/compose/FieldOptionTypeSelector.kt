/*
 * Turns a field-option selection into a data-point-type selection by matching the new option's
 * code against CustomGraphDataPointType entries.
 */
package com.welvotix.sequispro.android.customgraph.compose

import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.ruby.core.field.FieldOption

class FieldOptionTypeSelector(
    private val fieldOption: FieldOption,
    private val onTypeSelected: (CustomGraphDataPointType) -> Unit
) : (FieldOption) -> Unit {

    override fun invoke(newFieldOption: FieldOption) {
        // Reselecting the option given at construction, or a code with no matching entry, never
        // calls onTypeSelected.
        if (newFieldOption != fieldOption) {
            CustomGraphDataPointType.entries.find {
                it.code == newFieldOption.code
            }?.let(onTypeSelected)
        }
    }
}
