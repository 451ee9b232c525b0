/*
 * Handles a delete intent by emitting Loading first, then deleting the top-up and refetching the
 * list on the network scheduler, and turning the result into display states.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class DeleteComposer(val viewModel: SIUnscheduledTopUpViewModelImpl)
    : Function<Any, Observable<Any>> {
    override fun apply(intent: Any): Observable<Any> {
        intent as SIUnscheduledTopUpIntent.ClickDelete

        // A null policy year is sent to the delete call as 0.
        val deleteUnscheduledTopUpCall = viewModel.usecase
            .deleteUnscheduledTopUp(intent.siUnscheduledTopUp.policyYear ?: 0
                , intent.siNumber)

        val getDeleteUnscheduledTopUpCall = viewModel.usecase
            .getUnscheduledTopUps(intent.siNumber)
        // andThen starts the fetch only after the delete completes; a failed delete skips the
        // fetch and becomes an Error state.
        val deleteUnscheduledTopUpData = deleteUnscheduledTopUpCall
            .andThen(getDeleteUnscheduledTopUpCall)
            .subscribeOn(viewModel.networkScheduler).toObservable().map(DeleteListMapper(viewModel))
            .compose(viewModel.errorComposer)
        return Observable.concat(Observable.just(listOf(SIUnscheduledTopUpState.Loading)), deleteUnscheduledTopUpData)
    }
}
