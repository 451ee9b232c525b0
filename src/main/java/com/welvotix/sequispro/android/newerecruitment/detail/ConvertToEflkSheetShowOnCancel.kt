/*
 * Makes one suspend call on the sheet state. Because invoke carries the experimental marker, every
 * caller must opt in.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

private class ConvertToEflkSheetShowOnCancel(private val sheetState: ModalBottomSheetState) {
    @ExperimentalMaterialApi
    suspend operator fun invoke() {
        sheetState.c()
    }
}
