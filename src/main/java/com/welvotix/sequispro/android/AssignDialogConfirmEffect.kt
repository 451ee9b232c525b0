package com.welvotix.sequispro.android

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class AssignDialogConfirmEffect(
    private val text: MutableState<String>,
    private val onAssign: (text: String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the text at the moment the coroutine runs
        val value = text.value
        // An empty or blank entry is forwarded unchanged; nothing here checks it.
        onAssign.invoke(value)
    }
}
