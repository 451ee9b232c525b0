/*
 * Launchable coroutine block that hands onSave the state's value at the moment it runs, so it
 * sends the latest typed text, empty text included.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class RejectDialogSaveAction(private val onSave: (message: String) -> Unit, private val text: MutableState<String>): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        onSave.invoke(text.value)
    }

}
