/*
 * Turns an Init intent into a state stream: LoadingShimmer first, then SetData built from the
 * phone countries loaded on the io scheduler. If the load fails, an Error state comes instead.
 */
package com.welvotix.sequispro.android.choosephonecountrycode

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class IntentToStateFunction(val viewModel: ChoosePhoneCountryViewModelImpl) : Function<ChoosePhoneCountryIntent, ObservableSource<ChoosePhoneCountryState>> {

    override fun apply(it: ChoosePhoneCountryIntent): ObservableSource<ChoosePhoneCountryState> {
        // Any other intent type throws ClassCastException here. The composer only passes Init.
        val state: ChoosePhoneCountryIntent.Init = it as ChoosePhoneCountryIntent.Init
        val observable = viewModel.phoneCountryUsecase.getPhoneCountries()
            .subscribeOn(viewModel.networkScheduler)
            .flatMapObservable(InitResultMapper(viewModel, state))
            .compose(viewModel.errorComposer)

        // concat subscribes to the load only after the shimmer is emitted, so the shimmer always
        // comes before the data or the error.
        return Observable.concat(ChoosePhoneCountryState.LoadingShimmer.observer(), observable)
    }

}
