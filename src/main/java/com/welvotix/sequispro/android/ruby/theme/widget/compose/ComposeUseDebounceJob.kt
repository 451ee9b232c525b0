/*
 * Waits for the delay, then gives onChange the state's value as read after the wait, not before
 * it.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun <T> debounceJob(
    delayMill: Long,
    onChange: (T) -> Unit,
    valueState: State<T>
) {
    delay(delayMill)
    onChange(valueState.value)
}
