/*
 * Wraps a coroutine job as a Compose effect result and cancels that job when the effect is
 * disposed.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

internal class DebounceJobDisposable(
    private val job: Job
) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
