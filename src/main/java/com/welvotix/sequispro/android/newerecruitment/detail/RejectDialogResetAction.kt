/*
 * Launchable coroutine block. Because hide() suspends until the sheet's animation ends, onDone
 * runs only after that, and it is skipped if the hide is cancelled.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

// Hides the sheet, then notifies the caller.
@OptIn(ExperimentalMaterialApi::class)
class RejectDialogResetAction(private val state: ModalBottomSheetState, private val onDone: () -> Unit): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        state.hide()
        onDone.invoke()
    }
}
