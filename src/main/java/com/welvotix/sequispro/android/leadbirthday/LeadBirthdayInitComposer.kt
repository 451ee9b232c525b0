/*
 * Builds the state stream for one intent: a Loading list first, then the fetched birthdays mapped
 * to states on the network scheduler, with any failure replaced by an Error list.
 */
package com.welvotix.sequispro.android.leadbirthday

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class LeadBirthdayInitComposer(private val viewModel: LeadBirthdayViewModelImpl) : Function<LeadBirthdayIntent, Observable<List<LeadBirthdayState>>> {

    override fun apply(it: LeadBirthdayIntent): Observable<List<LeadBirthdayState>> {
        val request = viewModel.gateway.leadBirthdays
            .toObservable()
            .subscribeOn(viewModel.networkScheduler)
            .map(LeadBirthdayListMapper(viewModel))
            .compose(viewModel.errorTransformer)
        val loading = Observable.just(listOf(LeadBirthdayState.Loading))

        // concat subscribes to the request only after the loading stream completes, so Loading is
        // always emitted first.
        return Observable.concat(loading, request)
    }
}
