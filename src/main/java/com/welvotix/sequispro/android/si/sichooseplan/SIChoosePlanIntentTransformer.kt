/*
 * Builds the choose-plan view model's pipeline from intents to states, chosen by kind. Kinds 0, 1
 * and 2 each apply one composer built around viewModel: next, confirm change plan or reload. A new
 * composer object is made on every apply call. Any other kind builds six branches from the same
 * upstream, one per SIChoosePlanIntent subclass, and passes each through the matching composer
 * property already held by viewModel.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import collections.ArrayUtils2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class SIChoosePlanIntentTransformer(
    val viewModel: SIChoosePlanViewModelImpl,
    val kind: Int
) : ObservableTransformer<SIChoosePlanIntent, SIChoosePlanState> {

    override fun apply(upstream: Observable<SIChoosePlanIntent>): ObservableSource<SIChoosePlanState> {
        return when (kind) {
            0 -> upstream.j(SIChoosePlanViewModelImplClickNextComposer(viewModel))
            1 -> upstream.j(SIChoosePlanViewModelImplConfirmChangePlanComposer(viewModel))
            // Reload goes through upstream.f with Int.MAX_VALUE as a second argument, unlike the
            // two kinds above.
            2 -> upstream.f(SIChoosePlanViewModelImplReloadComposer(viewModel), Int.MAX_VALUE)
            // Routes each intent type to its composer and merges the results
            else -> Observable.h(ArrayUtils2.toList(
                upstream.m(SIChoosePlanIntent.Reload::class.java).compose(viewModel.reloadComposer),
                upstream.m(SIChoosePlanIntent.ClickNext::class.java).compose(viewModel.clickNextComposer),
                upstream.m(SIChoosePlanIntent.ClickPdf::class.java).compose(viewModel.clickPdfComposer),
                upstream.m(SIChoosePlanIntent.ClickPlan::class.java).compose(viewModel.clickPlanComposer),
                upstream.m(SIChoosePlanIntent.ClickBack::class.java).compose(viewModel.clickBackComposer),
                upstream.m(SIChoosePlanIntent.ConfirmChangePlan::class.java).compose(viewModel.confirmChangePlanComposer)
            )).f(Functions.identity(), Int.MAX_VALUE)
        }
    }
}
