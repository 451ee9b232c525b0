/*
 * Wraps the full state carried by an InitState intent in a ReplaceState result. The reducer then
 * swaps the whole form to it unchanged.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class InitStateMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.InitState, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(action: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.InitState): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.ReplaceState(action.state)
    }

    companion object {
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.InitStateMapper()
    }
}
