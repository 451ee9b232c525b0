/*
 * A suspend function object that hides a modal bottom sheet and, once hide() returns after its
 * animation, calls onComplete; AssignDialog launches it for both back paths.
 */
package com.welvotix.sequispro.android

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class AssignDialogAssignEffect(
    private val sheetState: ModalBottomSheetState,
    private val onComplete: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // hide() suspends for the animation. If the coroutine is cancelled meanwhile, hide()
        // throws and onComplete is never reached.
        sheetState.hide()
        onComplete()
    }
}
