/*
 * Turns a conduct-choice intent into an UpdateSelectedConduct result with the same value. The
 * reducer copies it into selectedConductType unchanged.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class ConductSelectMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateConduct, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(intent: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateConduct): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateSelectedConduct(intent.conduct)
    }

    companion object {
        /**
         * The mapper holds no state, so one shared instance serves every UpdateConduct intent in
         * the merged stream.
         */
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.ConductSelectMapper()
    }
}
