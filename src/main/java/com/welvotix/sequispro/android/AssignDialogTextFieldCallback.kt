/*
 * Change callback that writes every edit from the text field straight into the shared text state,
 * with no trimming or length limit.
 */
package com.welvotix.sequispro.android

import androidx.compose.runtime.MutableState

internal class AssignDialogTextFieldCallback(
    private val text: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        text.value = value
    }
}
