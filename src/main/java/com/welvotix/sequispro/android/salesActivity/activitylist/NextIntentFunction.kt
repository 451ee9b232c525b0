/*
 * Fetches the following page using the intent's next token. It emits no loading result, and a
 * failure leaves the state untouched.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class NextIntentFunction(
    private val viewModel: ActivityListViewModel
) : Function<ActivityListIntent.Next, ObservableSource<out ActivityListResult>> {
    override fun apply(t: ActivityListIntent.Next): ObservableSource<out ActivityListResult> {
        return viewModel.useCase.createActivity(t.next, t.typeCode, t.leadId).toObservable().map(NextResponseMapper)
            .subscribeOn(viewModel.scheduler).onErrorReturn(NextErrorMapper)
    }
}
