package com.welvotix.sequispro.android.premiumDue

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservablePublishSelector

/**
 * The type value picks the behaviour.
 */
class PremiumDueTransformer(
    val viewModel: PremiumDueViewModelImpl,
    val type: Int
) : ObservableTransformer<Any, PremiumDueResult> {
    override fun apply(upstream: Observable<Any>): ObservableSource<PremiumDueResult> {
        // 0: routes each intent type to its transformer, 1: loads the first page, else: loads the next page
        return when (type) {
            // Publishing lets both filters share one subscription to the intents, so each intent
            // is routed once.
            0 -> ObservablePublishSelector(upstream, Function { publisher: Observable<Any> ->
                Observable.h(
                    listOf(
                        publisher.m(PremiumDueIntent.Init::class.java)
                            .b(viewModel.initTransformer),
                        publisher.m(PremiumDueIntent.NextPage::class.java)
                            .b(viewModel.newPageTransformer)
                    )
                ).f(Functions.a, Int.MAX_VALUE)
            })

            // The first load always requests page "1", whatever the Init intent holds.
            1 -> upstream.f(Function {
                with(viewModel) {
                    Observable.c<PremiumDueResult>(
                        Observable.i(PremiumDueResult.UpdateLoading()),
                        useCase.getPremiumDueList("1").h()
                            .j<PremiumDueResult> { PremiumDueResult.InitResult(it) }
                            .t(scheduler)
                            .o { throwable ->
                                val er = HttpUtil.toErrorReturn(throwable)
                                // Failure becomes UpdateError, which carries the server message
                                // into the state.
                                PremiumDueResult.UpdateError(er.error)
                            }
                    )
                }
            }, Int.MAX_VALUE)

            else -> upstream.f(Function {
                with(viewModel) {
                    // This only holds because the routing in type 0 sends NextPage intents here.
                    val page = (it as PremiumDueIntent.NextPage).page
                    // A failed page load maps to NoOps, so no error is shown and isLoadingBottom
                    // stays true from the leading UpdateLoadingBottom.
                    Observable.c<PremiumDueResult>(
                        Observable.i(PremiumDueResult.UpdateLoadingBottom()),
                        useCase.getPremiumDueList(page).h()
                            .j<PremiumDueResult> { PremiumDueResult.NextPageResult(it) }
                            .t(scheduler)
                            .o { PremiumDueResult.NoOps }
                    )
                }
            }, Int.MAX_VALUE)
        }
    }
}
