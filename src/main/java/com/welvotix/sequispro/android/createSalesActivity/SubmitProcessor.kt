/*
 * Handles Submit. It first checks the form values carried in the intent. Valid input is posted:
 * success becomes UpdateSubmitFinish and failure becomes a temporary submit error. Invalid input
 * becomes a single UpdateErrorMap.
 */
package com.welvotix.sequispro.android.createSalesActivity

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit

internal class SubmitProcessor(private val viewModel: CreateSalesActViewModel) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        t as CreateSalesIntent.Submit
        // Checks use the state snapshot inside the intent, not the view model's current state. An
        // empty error map counts as valid.
        val errorValue = viewModel.useCase.buildFormFields(t.state.mapValue, t.state.leadData)
        // Submit only when no field has an error message
        val process = errorValue.values.all { it.isBlank() }.let {
            if (it) viewModel.useCase.submitSalesActivity(t.state.leadData, t.state.mapValue, t.state.id)
                .toObservable()
                .map(SubmitFinishMapper)
                .onErrorResumeNext {
                    // The two inner streams are merged, so the error text appears at once and is
                    // cleared 5000 ms later on the view model's scheduler.
                    val er = HttpUtil.toErrorReturn(it)
                    // Show the submit error, then clear it again after five seconds
                    Observable.fromIterable(
                        listOf(
                            Observable.just(CreateSalesResult.UpdateErrorSubmit(er.error)),
                            Observable.just("")
                                .delay(5000, TimeUnit.MILLISECONDS, viewModel.scheduler)
                                .map(SubmitErrorTextMapper)
                        )
                    ).flatMap(Functions.identity(), Int.MAX_VALUE)
                } else Observable.just(CreateSalesResult.UpdateErrorMap(errorValue))
        }
        // Loading comes first in both branches. UpdateErrorMap and both submit outcomes clear it
        // again in the reducer.
        return Observable.concat(
            Observable.just(CreateSalesResult.UpdateLoading()),
            process
        ).subscribeOn(viewModel.scheduler)
    }

}
