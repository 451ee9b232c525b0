/*
 * Turns screen intents into lists of screen states for the available-rider screen. Each mode runs
 * in its own instance, and all of them share the view model's use cases, scheduler and error
 * transformer. The routing instance splits the intent stream by type, hands each part to the view
 * model's init or continue instance and merges what they emit. Init loads the riders and emits
 * Loading, then data, empty or error. Continue checks the selection, then either saves a
 * non-editable rider before reporting success or goes straight on to the next screen.
 */
package com.welvotix.sequispro.android.si.siavailablerider

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.SIFormData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable

/**
 * Mode 0 handles ClickContinue, mode 1 handles Init, mode 2 routes each intent type to its transformer.
 */
class IntentTransformer(
    private val viewModel: SIAvailableRiderViewModelImpl,
    val mode: Int = 2
) : ObservableTransformer<SIAvailableRiderIntent, List<SIAvailableRiderState>> {
    override fun apply(upstream: Observable<SIAvailableRiderIntent>): ObservableSource<List<SIAvailableRiderState>> {
        return when (mode) {
            // Both branches subscribe to the same upstream. The identity flatMap with unbounded
            // concurrency merges them, so Init and ClickContinue results interleave in the order
            // they arrive.
            2 -> Observable.fromIterable(
                listOf<Observable<List<SIAvailableRiderState>>>(
                    upstream.ofType(SIAvailableRiderIntent.Init::class.java)
                        .compose(viewModel.initTransformer),
                    upstream.ofType(SIAvailableRiderIntent.ClickContinue::class.java)
                        .compose(viewModel.clickContinueTransformer)
                )
            ).flatMap(
                Functions.identity(),
                Int.MAX_VALUE
            )
            // Each intent gets its own inner stream, so a failed load ends only that inner stream
            // through the error transformer, and later Init intents still run.
            1 -> upstream.flatMap(
                {
                    (it as SIAvailableRiderIntent.Init).run {
                        // The load runs on the view model's scheduler; for example, an empty
                        // result gives [Loading] and then [ShowEmpty].
                        viewModel.usecase.getAvailableRiders(siNumber, productType)
                            .subscribeOn(viewModel.scheduler)
                            .toObservable()
                            .map {
                                listOf(
                                    if (it.isEmpty()) {
                                        SIAvailableRiderState.ShowEmpty
                                    } else {
                                        // Enabled riders first, disabled ones last
                                        SIAvailableRiderState.ShowData(it.map {
                                            SIAvailableRiderViewParam(
                                                false, it
                                            )
                                        }.sortedBy { !it.riderInfo.disabled.isNullOrEmpty() })
                                    }
                                )
                            }
                            .compose(viewModel.errorTransformer)
                            .let {
                                // Loading is emitted before the request is subscribed, so the view
                                // shows progress until the data, empty or error list arrives.
                                Observable.concat(
                                    Observable.just(
                                        listOf(SIAvailableRiderState.Loading)
                                    ),
                                    it
                                )
                            }
                    }
                },
                Int.MAX_VALUE
            )
            else -> upstream.flatMap(
                {
                    (
                            it as SIAvailableRiderIntent.ClickContinue
                            ).run {
                        // With no rider selected, the intent stops at a validation Error, with no
                        // Loading and no save.
                        val selectedRiderInfo = selectedRiderInfo
                            ?: return@flatMap Observable.just(
                                listOf(
                                    SIAvailableRiderState.Error(
                                        viewModel.resourceUsecase.getString(R.string.error_available_rider_validation)
                                    )
                                )
                            )
                        // Only an explicit false starts the save; an editable value of null or
                        // true falls through to GoToNextScreen.
                        if (selectedRiderInfo.editable == false) {
                            // The rider code is passed for both SIRider arguments, together with
                            // the true flag.
                            viewModel.usecase.saveRiders(
                                productType,
                                siNumber,
                                listOf(
                                    SIFormData.SIRider(
                                        selectedRiderInfo.riderCode,
                                        selectedRiderInfo.riderCode
                                    )
                                ),
                                true
                            ).let {
                                // SuccessAddRider is emitted only after the save completes, and
                                // the save runs on the view model's scheduler; if the save fails,
                                // the error transformer emits an Error list in its place.
                                CompletableAndThenObservable(
                                    it,
                                    Observable.just(
                                        listOf(SIAvailableRiderState.SuccessAddRider)
                                    )
                                )
                            }
                                .subscribeOn(viewModel.scheduler)
                                .compose<List<SIAvailableRiderState>>(viewModel.errorTransformer)
                                .let {
                                    // As with Init, Loading comes before the save result, giving
                                    // [Loading] and then either [SuccessAddRider] or [Error].
                                    Observable.concat(
                                        Observable.just(
                                            listOf(
                                                SIAvailableRiderState.Loading
                                            )
                                        ),
                                        it
                                    )
                                }
                        } else {
                            // Editable riders go to the next screen with no save and no Loading.
                            Observable.just(
                                listOf<SIAvailableRiderState>(
                                    SIAvailableRiderState.GoToNextScreen(
                                        selectedRiderInfo
                                    )
                                )
                            )
                        }
                    }
                },
                Int.MAX_VALUE
            )
        }

    }
}
