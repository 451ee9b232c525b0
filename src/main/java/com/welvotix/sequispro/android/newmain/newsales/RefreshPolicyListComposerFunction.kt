/*
 * Reloads the policy list. StartRefreshPolicyList is emitted first, then polisApi.getInvoices runs
 * on networkScheduler with the arguments "", "1", "3". Its data is cut to three entries and
 * wrapped as FinishRefreshPolicyList, and any failure becomes ErrorRefreshPolicyList.
 */
package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class RefreshPolicyListComposerFunction(private val viewModel: NewSalesViewModelImpl) : Function<NewSalesIntent.RefreshPolicyList, Observable<NewSalesResult>> {
    override fun apply(
        intent: NewSalesIntent.RefreshPolicyList
    ): Observable<NewSalesResult> {
        // FirstThreeInvoicesFunction trims the response on the client side, so at most three
        // entries reach the reducer whatever the response holds.
        val load = viewModel.polisApi.getInvoices("", "1", "3")
            .map(FirstThreeInvoicesFunction)
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(FinishRefreshPolicyListFunction)
            .onErrorReturn(ErrorRefreshPolicyListFunction)

        return Observable.concat(
            Observable.just<NewSalesResult>(NewSalesResult.StartRefreshPolicyList),
            load,
        )
    }
}
