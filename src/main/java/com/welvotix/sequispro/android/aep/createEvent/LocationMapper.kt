/*
 * Turns a location-edit intent into an UpdateLocation result with the same value. The reducer
 * copies it into the state unchanged.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class LocationMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateLocation, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(action: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateLocation): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateLocation(action.location)
    }

    companion object {
        /**
         * The mapper holds no state, so one shared instance serves every location intent.
         */
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.LocationMapper()
    }
}
