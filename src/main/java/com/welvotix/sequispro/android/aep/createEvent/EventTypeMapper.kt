/*
 * Turns an event-type choice into an UpdateEventType result carrying the same response object. The
 * reducer stores it as selectedEventType without checking it against the loaded list.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class EventTypeMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateEventType, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(action: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateEventType): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateEventType(action.eventTypeResponse)
    }

    companion object {
        /**
         * The mapper holds no state, so one shared instance serves every event-type intent.
         */
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.EventTypeMapper()
    }
}
