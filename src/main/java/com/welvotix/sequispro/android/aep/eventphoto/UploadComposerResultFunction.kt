/*
 * Maps the placeholder value emitted after a successful upload to FinishUpload, ignoring its
 * content.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import io.reactivex.rxjava3.functions.Function

internal object UploadComposerResultFunction : Function<String, EventPhotoReviewResult> {
    override fun apply(result: String): EventPhotoReviewResult {
        return EventPhotoReviewResult.FinishUpload
    }
}
