/*
 * Hides the sheet, and calls onDone only after the hide has completed without throwing.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.material.ModalBottomSheetState

internal class AssignDialogHideThenCallback(
    private val sheetState: ModalBottomSheetState,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        sheetState.hide()
        onDone()
    }
}
