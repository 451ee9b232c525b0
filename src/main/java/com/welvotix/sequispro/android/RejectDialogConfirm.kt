/*
 * Reads the text state's current value and hands it to onConfirm.
 */
package com.welvotix.sequispro.android

import androidx.compose.runtime.MutableState

fun rejectDialogConfirm(textState: MutableState<String>, onConfirm: (String) -> Unit) {
    onConfirm(textState.value)
}
