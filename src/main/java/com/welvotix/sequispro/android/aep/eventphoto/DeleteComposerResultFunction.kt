/*
 * Maps the placeholder value emitted after a successful delete to FinishDelete, ignoring its
 * content.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import io.reactivex.rxjava3.functions.Function

internal object DeleteComposerResultFunction : Function<String, EventPhotoReviewResult> {
    override fun apply(result: String): EventPhotoReviewResult {
        return EventPhotoReviewResult.FinishDelete
    }
}
