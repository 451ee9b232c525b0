/*
 * Receives a location picked in ChooseLocationDialog for one single-location field, writes it into
 * that field and redraws the given holder.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import timber.log.Timber
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.core.widget.field.FieldLocation

class ViewHolderFieldLocationSelectionCallback(
    private val fieldLocation: FieldLocation,
    private val holder: ViewHolderFieldLocation
) : ChooseLocationDialog.Callback {
    override fun onLocationSelected(location: SimpleLocation) {
        // takeIf returns the field when the pick equals the current selection, so the elvis branch
        // is skipped and nothing changes. A different pick yields null and runs the update.
        fieldLocation.takeIf { location == fieldLocation.selectedSimpleLocation }
            ?: run {
                Timber.d("${ViewHolderFieldLocationSelectionCallback::class.java.simpleName} onSelectedLocation name=${location.name} call onContentChange")

                val oldLocation = fieldLocation.selectedSimpleLocation
                fieldLocation.selectedSimpleLocation = location
                // The error is recomputed for the new location, and is empty when there is no
                // verifier.
                fieldLocation.error = fieldLocation.verifier?.invoke(location).orEmpty()
                holder.bind(fieldLocation)
                holder.callback?.onValueChanged(fieldLocation.fieldId, oldLocation)
            }
    }
}
