/*
 * Turns a start-time intent into an UpdateStartHour result with the same hour-minute pair. The
 * reducer then recomputes the end, so the event keeps its length.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class StartHourMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateStartHour, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(action: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateStartHour): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateStartHour(action.pair)
    }

    companion object {
        /**
         * The mapper holds no state, so one shared instance serves every start-time intent.
         */
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.StartHourMapper()
    }
}
