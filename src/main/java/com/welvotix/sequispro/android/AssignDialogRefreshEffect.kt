/*
 * A suspend function object that only hides the given modal bottom sheet, with no callback after
 * the animation; the scope passed to invoke is not used.
 */
package com.welvotix.sequispro.android

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class AssignDialogRefreshEffect(
    private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
