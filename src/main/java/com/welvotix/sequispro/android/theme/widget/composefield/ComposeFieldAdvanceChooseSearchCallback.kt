/*
 * Bridges dialog selections back into the field: on a new MasterParam it writes a verified copy
 * into the shared MutableState the composable reads, then hands that value to onContentChange.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldAdvanceChooseSearchViewParam
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog

internal class ComposeFieldAdvanceChooseSearchCallback(
    private val onContentChange: (ComposeFieldAdvanceChooseSearchViewParam) -> Unit,
    private val paramState: MutableState<ComposeFieldAdvanceChooseSearchViewParam>,
) : AdvanceChooseSearchDialog.Callback {

    override fun onSelected(masterParam: MasterParam) {
        // Equality with the current selection ends the call, so picking the same item again
        // triggers neither verification nor onContentChange.
        if (masterParam == paramState.value.selectedMasterParam) {
            return
        }

        paramState.value = paramState.value
            .copy(selectedMasterParam = masterParam)
            .withVerify() as ComposeFieldAdvanceChooseSearchViewParam
        onContentChange(paramState.value)
    }
}
