/*
 * Receives the entry picked in ChooseSearchDialog, writes it into the field's remembered state and
 * then reports the new value.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog

class MasterParamCallback(
    private val onContentChange: (ComposeFieldChooseSearchViewParam) -> Unit,
    private val content: MutableState<ComposeFieldChooseSearchViewParam>
) : ChooseSearchDialog.Callback {
    override fun onMasterParamSelected(param: MasterParam) {
        // Picking the entry that is already selected changes nothing and sends no callback.
        if (param != content.value.selectedMasterParam) {
            // The cast throws if withVerify returns another type.
            content.value = content.value.copy(selectedMasterParam = param).withVerify() as ComposeFieldChooseSearchViewParam
            onContentChange(content.value)
        }
    }
}
