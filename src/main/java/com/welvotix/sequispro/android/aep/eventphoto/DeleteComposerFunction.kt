/*
 * Turns a Delete intent into a stream of results: StartDelete at once, then FinishDelete when the
 * asset is removed, or Error followed later by HideError if the call fails. The use case,
 * scheduler and error handling come from the view model.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class DeleteComposerFunction(
        private val viewModel: EventPhotoReviewViewModelImpl
) : Function<EventPhotoReviewIntent, Observable<EventPhotoReviewResult>> {

    override fun apply(intent: EventPhotoReviewIntent): Observable<EventPhotoReviewResult> {
        val delete = intent as EventPhotoReviewIntent.Delete
        // The Completable has no value to map, so toSingle supplies a placeholder string that map
        // turns into FinishDelete.
        val deleteFile = viewModel.eventPhotoUsecase
                .deleteAsset(delete.eventId, delete.assetId)
                .subscribeOn(viewModel.networkScheduler)
                .toSingle { "" }
                .toObservable()
                .map(DeleteComposerResultFunction)
                .compose(viewModel.errorComposer)

        return Observable
                .just<EventPhotoReviewResult>(EventPhotoReviewResult.StartDelete)
                .concatWith(deleteFile)
    }
}
