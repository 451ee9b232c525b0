/*
 * Turns a stream of intents into a stream of premium-due results, with the behaviour picked by the
 * type number. Type 0 splits intents by class, sending Init to the view model's initTransformer
 * and NextPage to its newPageTransformer, then merges what both emit. Types 1 and above call the
 * view model's use case on its scheduler, emitting a loading result before the data or the error
 * fallback.
 */
package com.welvotix.sequispro.android.premiumDue

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class PremiumDueTransformer(
    val viewModel: PremiumDueViewModelImpl,
    val type: Int
) : ObservableTransformer<Any, PremiumDueResult> {
    override fun apply(upstream: Observable<Any>): ObservableSource<PremiumDueResult> {
        // 0: routes each intent type to its transformer, 1: loads the first page, else: loads the next page
        return when (type) {
            // publish shares one upstream subscription between both ofType branches, so each
            // intent is seen once by each filter rather than subscribing upstream twice.
            0 -> upstream.publish { publisher: Observable<Any> ->
                Observable.merge(
                    listOf(
                        publisher.ofType(PremiumDueIntent.Init::class.java)
                            .compose(viewModel.initTransformer),
                        publisher.ofType(PremiumDueIntent.NextPage::class.java)
                            .compose(viewModel.newPageTransformer)
                    )
                )
            }

            // Each incoming item loads page "1" whatever it carries; with maxConcurrency
            // Int.MAX_VALUE, overlapping requests all run and their results can interleave.
            1 -> upstream.flatMap({
                with(viewModel) {
                    Observable.concat<PremiumDueResult>(
                        Observable.just(PremiumDueResult.UpdateLoading()),
                        useCase.getPremiumDueList("1").toObservable()
                            .map<PremiumDueResult> { PremiumDueResult.InitResult(it) }
                            .subscribeOn(scheduler)
                            .onErrorReturn { throwable ->
                                val er = HttpUtil.toErrorReturn(throwable)
                                // Mapping the failure to UpdateError keeps the stream alive after
                                // a failed request instead of terminating it.
                                PremiumDueResult.UpdateError(er.error)
                            }
                    )
                }
            }, Int.MAX_VALUE)

            else -> upstream.flatMap({
                with(viewModel) {
                    // The cast only holds for NextPage intents, which type 0 guarantees by
                    // filtering with ofType before composing this transformer.
                    val page = (it as PremiumDueIntent.NextPage).page
                    // concat emits the bottom-loading flag first and subscribes to the request
                    // only afterwards; a failed request becomes NoOps, leaving the state
                    // unchanged.
                    Observable.concat<PremiumDueResult>(
                        Observable.just(PremiumDueResult.UpdateLoadingBottom()),
                        useCase.getPremiumDueList(page).toObservable()
                            .map<PremiumDueResult> { PremiumDueResult.NextPageResult(it) }
                            .subscribeOn(scheduler)
                            .onErrorReturn { PremiumDueResult.NoOps }
                    )
                }
            }, Int.MAX_VALUE)
        }
    }
}
