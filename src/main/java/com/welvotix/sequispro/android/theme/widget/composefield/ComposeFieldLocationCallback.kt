/*
 * Passes a location picked in ChooseLocationDialog back into the field. It writes a verified copy
 * into the shared state the field reads, then reports that value to onContentChange.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldLocationViewParam
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog

class ComposeFieldLocationCallback(
    private val onContentChange: (ComposeFieldLocationViewParam) -> Unit,
    private val state: MutableState<ComposeFieldLocationViewParam>
): ChooseLocationDialog.Callback {
    override fun onLocationSelected(location: SimpleLocation) {
        // Choosing the location that is already selected, compared by equality, changes nothing
        // and does not call onContentChange.
        if (location == state.value.selectedSimpleLocation) return

        val newValue = state.value.copy(selectedSimpleLocation = location).withVerify() as ComposeFieldLocationViewParam
        // The state is set first, so the field redraws with the new name even before the caller
        // acts on the change.
        state.value = newValue
        onContentChange(state.value)
    }
}
