/*
 * Each invoke ignores its argument and builds a job block from the delay, the action and the value
 * holder. It passes that block with the scope to E_2.w and returns a dispose handle wrapping the
 * resulting job.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import W.b0_2
import app.delay.B_2
import app.delay.E_2

class DebounceEffect(
    @JvmField val scope: B_2,
    @JvmField val delayMillis: Long,
    action: e9.c_2,
    @JvmField val valueState: b0_2,
) : e9.c_2 {

    @JvmField
    val action: e9.c_2 = action

    override fun invoke(o: Any?): Any? {
        val valueState = this.valueState
        val delayMillis = this.delayMillis
        val action = this.action
        val block = `ComposeUseDebounceKt$useDebounce$1$1$job$1`(delayMillis, action, valueState, null)
        val job = E_2.w(scope, null, null, block, 3)
        // The pending job is cancelled when the effect is disposed
        return `ComposeUseDebounceKt$useDebounce$lambda$3$lambda$2$$inlined$onDispose$1`(job)
    }
}
