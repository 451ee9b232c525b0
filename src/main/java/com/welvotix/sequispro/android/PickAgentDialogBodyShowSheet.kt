/*
 * Opens the given modal bottom sheet, suspending until show() returns.
 */
package com.welvotix.sequispro.android

import androidx.compose.material.ModalBottomSheetState

class PickAgentDialogBodyShowSheet(
    private val sheetState: ModalBottomSheetState,
) {
    suspend fun invoke() {
        sheetState.show()
    }
}
