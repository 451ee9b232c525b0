/*
 * Coroutine block, usable directly as a launch body, that suspends while the bottom sheet hides
 * and does nothing else.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class RejectDialogConfirmAction(private val state: ModalBottomSheetState) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        state.hide()
    }

}
