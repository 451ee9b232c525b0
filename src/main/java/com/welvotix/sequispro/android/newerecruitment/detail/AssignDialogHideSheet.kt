/*
 * Suspends until the bottom sheet finishes hiding, and returns the result of hide.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.material.ModalBottomSheetState

internal class AssignDialogHideSheet(
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() = sheetState.hide()
}
