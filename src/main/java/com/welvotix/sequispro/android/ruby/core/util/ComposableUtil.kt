/*
 * Collects a flow of one-off events in a composable, calling the handler only while the lifecycle
 * is at least STARTED.
 */
package com.welvotix.sequispro.android.ruby.core.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

object ComposableUtil {
    @Composable
    fun <T> observeAsEvent(eventFlow: Flow<T>, onEvent: (T) -> Unit) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val lifecycle = lifecycleOwner.lifecycle
        // The effect restarts if either the flow or the lifecycle instance changes.
        LaunchedEffect(eventFlow, lifecycle) {
            // Collection is cancelled when the lifecycle drops below STARTED and starts again on
            // return, so events are not handled in the background.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The immediate main dispatcher runs the handler without re-posting when already
                // on the main thread.
                withContext(Dispatchers.Main.immediate) {
                    eventFlow.collect { onEvent(it) }
                }
            }
        }
    }
}
