/*
 * Turns an end-date intent into an UpdateEndDate result with the same value. The reducer stores it
 * as given, without comparing it to the start or shifting anything.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class EndDateMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateEndDate, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(action: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateEndDate): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateEndDate(action.date)
    }

    companion object {
        /**
         * The mapper holds no state, so one shared instance serves every end-date intent.
         */
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.EndDateMapper()
    }
}
