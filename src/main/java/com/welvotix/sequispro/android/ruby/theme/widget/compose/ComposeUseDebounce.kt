package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.launch

/**
 * Calls [onChange] with the latest value once [value] has stayed unchanged for the debounce delay;
 * every new value cancels the pending call.
 */
@Composable
internal fun <T> useDebounce(value: T, onChange: (T) -> Unit) {
    val scope = rememberCoroutineScope()
    val delayMills = 300L
    // The launched job reads this State after the delay, so it sees the latest value.
    val valueState = rememberUpdatedState(value)
    // A new key disposes the previous effect, which cancels its pending call and restarts the 300
    // ms wait.
    DisposableEffect(valueState.value) {
        val job = scope.launch {
            debounceJob(delayMills, onChange, valueState)
        }
        DebounceJobDisposable(job)
    }
}
