package com.welvotix.sequispro.android.newmain

import com.welvotix.sequispro.android.aep.eventphoto.EmptyStringSupplier

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle

class LogoutComposerFunction(private val viewModel: NewMainViewModelImpl) : Function<NewMainIntent.Logout, ObservableSource<NewMainResult>> {

    override fun apply(intent: NewMainIntent.Logout): ObservableSource<NewMainResult> {
        // The completable becomes a single String from EmptyStringSupplier. LogoutNothingMapper
        // discards it, and failures become Error through errorComposer.
        val logout = CompletableToSingle(
            viewModel.generalApiGateway.clearLeadCache().h(viewModel.networkScheduler),
            EmptyStringSupplier()
        )
            .h()
            .j(LogoutNothingMapper)
            .b(viewModel.errorComposer)

        val startLogout = Observable.i(NewMainResult.StartLogout)

        // StartLogout is passed ahead of logout. The reducer sets loading from it, then the later
        // Nothing or Error clears it.
        return Observable.c(startLogout, logout)
    }
}
