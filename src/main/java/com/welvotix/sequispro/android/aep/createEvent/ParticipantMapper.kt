/*
 * Turns a participant-list intent into an UpdateParticipant result with the same list. The reducer
 * replaces the whole list rather than adding to it.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class ParticipantMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateParticipant, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(action: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateParticipant): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateParticipant(action.participants)
    }

    companion object {
        /**
         * The mapper holds no state, so one shared instance serves every participant intent.
         */
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.ParticipantMapper()
    }
}
