/*
 * Opts in to the experimental Material API and makes one suspend call on the held sheet state.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private class ExpiredSheetShow(private val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.c()
    }
}
