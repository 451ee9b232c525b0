package com.welvotix.sequispro.android.newmain

import com.welvotix.sequispro.android.aep.eventphoto.EmptyStringSupplier

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle

class SendFCMTokenFunction(private val viewModel: NewMainViewModelImpl) : Function<NewMainIntent.SendFCMToken, ObservableSource<NewMainResult>> {
    override fun apply(intent: NewMainIntent.SendFCMToken): ObservableSource<NewMainResult> {
        val token = intent.token
        // The same token is given to both uploadToken and storeToken. The completion becomes a
        // String so it can be mapped to Nothing, and failures become Error.
        val apply = CompletableToSingle(
            viewModel.fcmUsecase.uploadToken(token)
                .b(viewModel.fcmUsecase.storeToken(token))
                .h(viewModel.networkScheduler),
            EmptyStringSupplier()
        )
            .h()
            .j(SendFCMTokenNothingMapper)
            .b(viewModel.errorComposer)
        return apply
    }
}
