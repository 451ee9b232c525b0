/*
 * Handles Logout by emitting StartLogout at once and then the result of the logout call.
 */
package com.welvotix.sequispro.android.newmain


import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class LogoutComposerFunction(private val viewModel: NewMainViewModelImpl) : Function<NewMainIntent.Logout, ObservableSource<NewMainResult>> {

    override fun apply(intent: NewMainIntent.Logout): ObservableSource<NewMainResult> {
        // The completable becomes a single empty String. LogoutNothingMapper
        // discards it, and failures become Error through errorComposer.
        val logout = viewModel.generalApiGateway.logout().subscribeOn(viewModel.networkScheduler)
            .toSingleDefault("")
            .toObservable()
            .map(LogoutNothingMapper)
            .compose(viewModel.errorComposer)

        // StartLogout is emitted before the call ends, so the reducer sets isLoading to true
        // first.
        val startLogout = Observable.just<NewMainResult>(NewMainResult.StartLogout)

        // concat subscribes to logout only after startLogout completes. This keeps StartLogout
        // ahead of the Nothing or Error that clears loading.
        return Observable.concat(startLogout, logout)
    }
}
