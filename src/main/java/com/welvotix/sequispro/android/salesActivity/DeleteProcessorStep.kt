/*
 * Turns each delete intent into results for the view model's reducer: first a loading result, then
 * a delete-finished result once the use case's delete call succeeds. If the call fails, the error
 * becomes a server error result carrying the message. A second server error result with an empty
 * message follows after five seconds on the view model's scheduler, so the message shows and is
 * later cleared.
 */
package com.welvotix.sequispro.android.salesActivity

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit

class DeleteProcessorStep(private val viewModel: SalesActivityViewModel) :
    ObservableTransformer<SalesActivityIntent.DeleteAct, SalesActivityResult> {

    override fun apply(upstream: Observable<SalesActivityIntent.DeleteAct>): ObservableSource<SalesActivityResult> {
        // flatMap handles each delete on its own inner stream, so several deletes can be in flight
        // at once and their results may interleave.
        return upstream.flatMap { action ->
            viewModel.useCase.deleteActivity(action.id)
                .toObservable()
                .map {
                    SalesActivityResult.UpdateFinishDelete()
                }
                .let {
                    // concat subscribes to the delete call only after the loading result has gone
                    // out, so the reducer sets loading before the request starts.
                    Observable.concat(
                        Observable.just<SalesActivityResult>(SalesActivityResult.UpdateLoadingResult()),
                        it
                    )
                }
                .onErrorResumeNext { error ->
                    val returnError = HttpUtil.toErrorReturn(error)
                    // Report the error, then clear it again after five seconds
                    Observable.fromIterable(
                        listOf(
                            Observable.just(SalesActivityResult.UpdateServerError(returnError.error)),
                            Observable.just("")
                                .delay(5000, TimeUnit.MILLISECONDS, viewModel.scheduler)
                                .map {
                                    // Both inner sources are merged with unbounded concurrency, so
                                    // the error result is emitted at once and the empty one waits
                                    // out the delay.
                                    SalesActivityResult.UpdateServerError("")
                                }
                        )
                    ).flatMap(Functions.identity(), Int.MAX_VALUE)
                }
                .subscribeOn(viewModel.scheduler)
        }
    }
}
