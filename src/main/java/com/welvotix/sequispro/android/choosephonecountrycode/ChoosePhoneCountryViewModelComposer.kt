package com.welvotix.sequispro.android.choosephonecountrycode

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Routes intents by type: Init intents pass through the view model's initComposer to become
 * states. Intents of any other type are dropped.
 */
class ChoosePhoneCountryViewModelComposer(val viewModel: ChoosePhoneCountryViewModelImpl) : ObservableTransformer<ChoosePhoneCountryIntent, ChoosePhoneCountryState> {

    override fun apply(upstream: Observable<ChoosePhoneCountryIntent>): ObservableSource<ChoosePhoneCountryState> {
        // The merge holds a single branch, so each new intent type needs its own ofType branch
        // here.
        return Observable.merge(
            listOf(
                upstream.ofType(ChoosePhoneCountryIntent.Init::class.java)
                    .compose(viewModel.initComposer)
            )
        )
    }

}
