/*
 * Passes the init use case's Update result through unchanged, widening its type to
 * CreateEventResult so InitLoadStep can concat it after loading.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class InitUpdateMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.Update, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(update: CreateEventResult.Update): CreateEventResult {
        return update
    }

    companion object {
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.InitUpdateMapper()
    }
}
