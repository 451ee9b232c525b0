/*
 * Ignores the Long it receives, such as a timer tick, and always returns an UpdateError result.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object ErrorAfterDelay: Function<Long, DetailEditResult> {
    override fun apply(t: Long): DetailEditResult {
        return DetailEditResult.UpdateError("")
    }

}
