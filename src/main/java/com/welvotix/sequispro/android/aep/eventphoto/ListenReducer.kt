/*
 * Folds each review result into the next state for the scan in listen, and logs the result's class
 * name.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import io.reactivex.rxjava3.functions.BiFunction
import timber.log.Timber

internal class ListenReducer(private val viewModel: EventPhotoReviewViewModelImpl) : BiFunction<EventPhotoReviewState, EventPhotoReviewResult, EventPhotoReviewState> {
    override fun apply(state: EventPhotoReviewState, result: EventPhotoReviewResult): EventPhotoReviewState {
        // Timber.tag applies only to the next log call, so it must stay directly before Timber.d.
        Timber.tag("kos")
        Timber.d("reducer: ${result.javaClass.simpleName}")

        // FinishInit builds a new state from positional arguments instead of copying, so fields
        // from the earlier state are discarded.
        return when (result) {
            is EventPhotoReviewResult.Error ->
                state.copy(isLoading = false, snackbarError = result.message, nextAction = null)

            // Only the snackbar text is cleared; loading and nextAction are left as they are.
            EventPhotoReviewResult.HideError ->
                state.copy(snackbarError = "")

            is EventPhotoReviewResult.FinishInit ->
                EventPhotoReviewState(false, "", result.parcelData, null)

            // Clearing nextAction here keeps a SUCCESS_AND_FINISH from an earlier run from being
            // acted on again.
            EventPhotoReviewResult.StartUpload ->
                state.copy(isLoading = true, snackbarError = "", nextAction = null)
            EventPhotoReviewResult.FinishUpload ->
                state.copy(isLoading = false, snackbarError = "", nextAction = EventPhotoReviewState.NextAction.SUCCESS_AND_FINISH)

            EventPhotoReviewResult.StartDelete ->
                state.copy(isLoading = true, snackbarError = "", nextAction = null)
            EventPhotoReviewResult.FinishDelete ->
                state.copy(isLoading = false, snackbarError = "", nextAction = EventPhotoReviewState.NextAction.SUCCESS_AND_FINISH)
        }
    }
}
