/*
 * Maps a successful create-event response to a finish result. The reducer turns that into loading
 * off, error cleared and finish set.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class CreateEventResponseMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.api.CreateEventResponse, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(response: com.welvotix.sequispro.android.aep.api.CreateEventResponse) : com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateFinish {
        // No field of the response is read, so any value the submit call emits counts as success.
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateFinish()
    }

    companion object {
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.CreateEventResponseMapper()
    }
}
