/*
 * Waits for a suspend call on the sheet state, then runs onDismiss. If that call throws or is
 * cancelled, onDismiss is skipped.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private class ExpiredSheetShowThenDismiss(
    private val sheetState: ModalBottomSheetState, private val onDismiss: () -> Unit
) {
    suspend operator fun invoke() {
        sheetState.c()
        onDismiss.invoke()
    }
}
