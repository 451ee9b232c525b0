/*
 * Receives a location picked in ChooseLocationDialog for a multi-location row and appends it to
 * the holder's bound field.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog

class ViewHolderFieldLocationMultipleSelectionCallback(
    private val holder: ViewHolderFieldLocationMultiple
) : ChooseLocationDialog.Callback {
    override fun onLocationSelected(location: SimpleLocation) {
        with(holder) {
            // Uses the field bound when the pick arrives. A copy gets the new location at the end,
            // so [A, B] plus C becomes [A, B, C]. That copy replaces the field's list before
            // verifying, rebinding and reporting.
            boundField?.let { field ->
                val selectedLocations = field.listSelectedSimpleLocation.toMutableList().apply {
                    add(location)
                }
                field.listSelectedSimpleLocation = selectedLocations
                field.error = field.verifier?.invoke(selectedLocations) ?: ""

                bind(field)
                callback?.onValueChanged(field.fieldId, field.listSelectedSimpleLocation)
            }
        }
    }
}
