package com.welvotix.sequispro.android

import androidx.compose.material.ModalBottomSheetState

class PickAgentDialogToolbarCloseTask(
    private val sheetState: ModalBottomSheetState,
    private val onDismiss: () -> Unit,
) {
    /**
     * onDismiss runs only after show() returns, and a cancelled show skips it.
     */
    suspend fun invoke() {
        sheetState.show()
        onDismiss()
    }
}
