/*
 * Maps an Init intent directly to FinishInit carrying its parcelData, with no I/O.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import io.reactivex.rxjava3.functions.Function

internal object InitComposerFunction : Function<EventPhotoReviewIntent, EventPhotoReviewResult> {
    override fun apply(intent: EventPhotoReviewIntent): EventPhotoReviewResult {
        // intentSplitter routes only Init intents here; any other type would throw
        // ClassCastException.
        val init = intent as EventPhotoReviewIntent.Init
        return EventPhotoReviewResult.FinishInit(init.parcelData)
    }
}
