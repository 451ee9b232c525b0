/*
 * Turns PolisDetailIntent values into PolisDetailResult values, with the behavior picked by type.
 * The view model builds one with type 0 and one with type 1. Type 0 keeps only Init intents and
 * hands them to the view model's processTransformer, which is the type 1 instance that does the
 * loading.
 */
package com.welvotix.sequispro.android.polisDetail

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

class PolisDetailTransformer(
    private val viewModel: PolisDetailViewModel,
    private val type: Int,
) : ObservableTransformer<PolisDetailIntent, PolisDetailResult> {

	override fun apply(upstream: Observable<PolisDetailIntent>): ObservableSource<PolisDetailResult> {
		// Any type other than 0 takes the loading branch. It casts each intent to Init, which
		// holds because type 0 passes on only Init intents.
		return when(type) {
			// Routes the shared intents to their processors and merges the results
			0 -> upstream.publish(Function { shared: Observable<PolisDetailIntent> ->
                Observable.merge(listOf(shared.ofType(PolisDetailIntent.Init::class.java)
                    .compose(viewModel.processTransformer)))
            })
			// Loads the policy detail, emitting a loading result first
			else -> upstream.flatMap({ intent ->
                val init = intent as PolisDetailIntent.Init
                // UpdatePolisDetail wraps the fetched detail. An error becomes an UpdateError with
                // the text from HttpUtil, so the stream completes instead of failing.
                // Int.MAX_VALUE lets every Init load at the same time.
                val obs = viewModel.useCase.getPolisDetail(init.invoiceCode).toObservable()
                    .map<PolisDetailResult> { polisDetail -> PolisDetailResult.UpdatePolisDetail(polisDetail) }
                    .onErrorReturn { throwable ->
                        val errorReturn = HttpUtil.toErrorReturn(throwable)
                        val error: String = errorReturn.error
                        PolisDetailResult.UpdateError(error)
                    }
				// concat emits UpdateLoading before the request's result, and subscribeOn runs the
				// whole sequence on the view model's scheduler.
				Observable.concat(
                    Observable.just(PolisDetailResult.UpdateLoading()),
                    obs
                )
                    .subscribeOn(viewModel.scheduler)
			}, Int.MAX_VALUE)
		}
	}
}
