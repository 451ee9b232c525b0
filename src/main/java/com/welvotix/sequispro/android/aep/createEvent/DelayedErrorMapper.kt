/*
 * Maps the timer's tick to an error result with an empty message, which the reducer uses to clear
 * a shown error. The tick value is ignored.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class DelayedErrorMapper : io.reactivex.rxjava3.functions.Function<Long, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(delay: Long): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateError("")
    }

    companion object {
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.DelayedErrorMapper()
    }
}
