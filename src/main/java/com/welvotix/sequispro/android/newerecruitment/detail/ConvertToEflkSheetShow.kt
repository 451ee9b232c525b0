/*
 * Opts in to the experimental Material API and exposes one suspend call on the held sheet state.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private class ConvertToEflkSheetShow(private val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.c()
    }
}
