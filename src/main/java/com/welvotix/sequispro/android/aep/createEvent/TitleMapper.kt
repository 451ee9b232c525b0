/*
 * Turns a title-edit intent into an UpdateTitle result with the same text. The reducer copies it
 * into eventTitle unchanged.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class TitleMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateTitle, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(action: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateTitle): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateTitle(action.title)
    }

    companion object {
        /**
         * The mapper holds no state, so one shared instance serves every title intent.
         */
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.TitleMapper()
    }
}
