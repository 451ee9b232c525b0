/*
 * Sends the agent code and the remarks, read only when invoked, to onAssign, so the latest edits
 * are used.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.runtime.MutableState

internal class AssignDialogConfirm(
    private val onAssign: (String, String) -> Unit,
    private val selectedAgent: MutableState<SelectedAgent>,
    private val remarks: MutableState<String>
) {
    suspend operator fun invoke() {
        onAssign(selectedAgent.value.agentCode, remarks.value)
    }
}
