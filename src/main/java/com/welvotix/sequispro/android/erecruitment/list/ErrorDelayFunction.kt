/*
 * Maps the timer tick from ErrorResultFunction to an UpdateError with an empty message, which
 * clears the shown error.
 */
package com.welvotix.sequispro.android.erecruitment.list

import io.reactivex.rxjava3.functions.Function

internal object ErrorDelayFunction : Function<Long, ListResult> {
    override fun apply(t: Long): ListResult {
        return ListResult.UpdateError("")
    }
}
