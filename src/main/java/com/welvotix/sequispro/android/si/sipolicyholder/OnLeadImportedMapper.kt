/*
 * Handles a lead import by emitting Loading and then fetching the lead with the intent's id. The
 * fetched lead is paired with -1 by LeadFetchMapper and mapped onto the fields by
 * LeadImportedResultMapper. subscribeOn moves the fetch onto the io scheduler, and any failure
 * becomes an Error state.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

class OnLeadImportedMapper(val viewModel: SIPolicyHolderViewModelImpl): Function<SIPolicyHolderIntent, Observable<List<SIPolicyHolderState>>> {
    override fun apply(t: SIPolicyHolderIntent): Observable<List<SIPolicyHolderState>> {
        return t
            .let { it as SIPolicyHolderIntent.OnLeadImported }
            .run {
                Observable.concat(
                    Observable.just(listOf(SIPolicyHolderState.Loading)),
                    SingleFlatMap(viewModel.leadUsecase.getLead(leadId), LeadFetchMapper)
                        .toObservable()
                        .map(LeadImportedResultMapper(viewModel, this))
                        .subscribeOn(viewModel.networkScheduler)
                        .compose(viewModel.errorComposer)
                )
            }
    }
}
