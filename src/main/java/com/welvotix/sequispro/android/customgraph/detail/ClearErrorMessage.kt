/*
 * Waits five seconds, then clears the model's error message.
 */
package com.welvotix.sequispro.android.customgraph.detail

import kotlinx.coroutines.delay

suspend fun CustomGraphDetailViewModel.clearErrorMessage() {
    delay(5000)
    errorMessageState.value = ""
}
