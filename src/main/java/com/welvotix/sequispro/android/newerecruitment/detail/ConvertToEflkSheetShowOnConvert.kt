/*
 * Works like the cancel variant: one suspend call on the sheet state, with the opt-in requirement
 * passed on to callers.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

private class ConvertToEflkSheetShowOnConvert(private val sheetState: ModalBottomSheetState) {
    @ExperimentalMaterialApi
    suspend operator fun invoke() {
        sheetState.c()
    }
}
