package com.welvotix.sequispro.android

import androidx.compose.material.ModalBottomSheetState

class PickAgentDialogToolbarCloseTask(
    private val sheetState: ModalBottomSheetState,
    private val onDismiss: () -> Unit,
) {
    /**
     * onDismiss runs only after hide() returns, and a cancelled hide skips it.
     */
    suspend fun invoke() {
        sheetState.hide()
        onDismiss()
    }
}
