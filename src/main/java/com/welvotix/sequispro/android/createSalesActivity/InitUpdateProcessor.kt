/*
 * Handles InitUpdate, which opens an existing activity for editing. It emits UpdateLoading, then
 * loads the activity detail by id and splits it into lead data and form values. Load failures
 * become UpdateErrorInit.
 */
package com.welvotix.sequispro.android.createSalesActivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class InitUpdateProcessor(private val viewModel: CreateSalesActViewModel) :
    Function<Any, Any> {
    override fun apply(it: Any): Any {
        it as CreateSalesIntent.InitUpdate
        // The intent's id is carried into UpdateLeadAndMap. The reducer keeps it in state, and
        // SubmitProcessor later passes it on with the submission.
        return Observable.concat<Any>(
            Observable.just(CreateSalesResult.UpdateLoading()),
            viewModel.useCase.getSalesActivityDetail(it.id)
                .toObservable()
                .map { (leadData, mapCreateSales) ->
                    CreateSalesResult.UpdateLeadAndMap(
                        leadData,
                        mapCreateSales,
                        it.id
                    )
                }
        )
            .onErrorReturn(InitUpdateErrorMapper)
            .subscribeOn(viewModel.scheduler)
    }
}
