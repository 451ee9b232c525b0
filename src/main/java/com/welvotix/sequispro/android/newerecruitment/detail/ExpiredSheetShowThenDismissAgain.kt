/*
 * Follows the same sequence as the variant without "Again": the sheet call finishes first, and
 * onDismiss runs only if it returns normally.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private class ExpiredSheetShowThenDismissAgain(
    private val sheetState: ModalBottomSheetState, private val onDismiss: () -> Unit
) {
    suspend operator fun invoke() {
        sheetState.c()
        onDismiss.invoke()
    }
}
