/*
 * Handles SendFCMToken by uploading the token and then storing it. It emits Nothing on success, or
 * Error if either step fails.
 */
package com.welvotix.sequispro.android.newmain


import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SendFCMTokenFunction(private val viewModel: NewMainViewModelImpl) : Function<NewMainIntent.SendFCMToken, ObservableSource<NewMainResult>> {
    override fun apply(intent: NewMainIntent.SendFCMToken): ObservableSource<NewMainResult> {
        val token = intent.token
        // andThen starts storeToken only after uploadToken completes. If the upload fails, the
        // token is not stored and the chain goes straight to Error.
        val apply = viewModel.fcmUsecase.uploadToken(token)
            .andThen(viewModel.fcmUsecase.storeToken(token))
            .subscribeOn(viewModel.networkScheduler)
            .toSingleDefault("")
            .toObservable()
            .map(SendFCMTokenNothingMapper)
            .compose(viewModel.errorComposer)
        return apply
    }
}
