package com.welvotix.sequispro.android

import androidx.compose.material.ModalBottomSheetState

class ExpiredDialogToolbarCloseTask(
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
