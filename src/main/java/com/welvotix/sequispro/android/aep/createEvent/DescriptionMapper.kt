/*
 * Turns a description-edit intent into an UpdateDescription result with the same text. The reducer
 * copies it into the state unchanged, with no trimming or checks.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class DescriptionMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateDescription, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(action: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateDescription): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateDescription(action.description)
    }

    companion object {
        /**
         * The mapper holds no state, so one shared instance serves every description intent.
         */
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.DescriptionMapper()
    }
}
