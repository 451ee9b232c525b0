/*
 * Turns an Upload intent into a stream of results: StartUpload at once, then FinishUpload on
 * success, or Error followed later by HideError if the upload fails.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class UploadComposerFunction(
        private val viewModel: EventPhotoReviewViewModelImpl
) : Function<EventPhotoReviewIntent, Observable<EventPhotoReviewResult>> {

    override fun apply(intent: EventPhotoReviewIntent): Observable<EventPhotoReviewResult> {
        val upload = intent as EventPhotoReviewIntent.Upload
        val uploadFile = viewModel.eventPhotoUsecase
                .uploadPhoto(upload.eventId, upload.filePath)
                .subscribeOn(viewModel.networkScheduler)
                .toSingle { "" }
                .toObservable()
                .map(UploadComposerResultFunction)
                .compose(viewModel.errorComposer)

        // concatWith subscribes to the upload only after StartUpload has been emitted, so the
        // loading state is always set first.
        return Observable
                .just<EventPhotoReviewResult>(EventPhotoReviewResult.StartUpload)
                .concatWith(uploadFile)
    }
}
