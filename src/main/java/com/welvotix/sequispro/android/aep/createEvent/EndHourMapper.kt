/*
 * Turns an end-time intent into an UpdateEndHour result with the same value. The reducer stores it
 * directly, and no length or start adjustment follows.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class EndHourMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateEndHour, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(action: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateEndHour): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateEndHour(action.hour)
    }

    companion object {
        /**
         * The mapper holds no state, so one shared instance serves every end-time intent.
         */
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.EndHourMapper()
    }
}
