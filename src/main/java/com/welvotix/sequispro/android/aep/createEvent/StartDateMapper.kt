/*
 * Turns a start-date intent into an UpdateStartDate result with the same value. The reducer fills
 * a missing start time and shifts the end to keep its length.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class StartDateMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateStartDate, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(action: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateStartDate): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateStartDate(action.date)
    }

    companion object {
        /**
         * The mapper holds no state, so one shared instance serves every start-date intent.
         */
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.StartDateMapper()
    }
}
