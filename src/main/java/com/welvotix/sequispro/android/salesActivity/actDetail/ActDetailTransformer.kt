/*
 * Maps the detail screen's intents to result objects for the view model's reducer. Mode 0 splits
 * the shared upstream by intent type. It routes Init and Delete through the view model's
 * initTransformer and deleteTransformer, which are this same class built in other modes. The load
 * and delete modes call the view model's use case on its scheduler and emit UpdateLoading first.
 * They turn failures into error results through HttpUtil.toErrorReturn.
 */
package com.welvotix.sequispro.android.salesActivity.actDetail

import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailIntent.Delete
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailIntent.Init
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailResult.UpdateError
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailResult.UpdateErrorServer
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailResult.UpdateFinish
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailResult.UpdateLoading
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailResult.UpdateResponse
import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import java.util.concurrent.TimeUnit

// Mode 0 turns intents into results, mode 1 deletes the activity, any other mode loads its detail.
class ActDetailTransformer constructor(private val viewModel: ActDetailViewModel, private val mode : Int = 0) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: io.reactivex.rxjava3.core.Observable<Any>): io.reactivex.rxjava3.core.ObservableSource<Any> {
        return when(mode){
            // publish shares one upstream subscription among the three ofType branches, so each
            // intent reaches every filter once.
            0-> upstream.publish {
                o->o.run {
                // flatMap with unbounded concurrency keeps all three branches subscribed together,
                // so results come out in arrival order.
                Observable.fromIterable(
                    listOf(
                        o.ofType(Init::class.java).compose(viewModel.initTransformer),
                        o.ofType(Delete::class.java).compose(viewModel.deleteTransformer),
                        o.ofType(ActDetailIntent.NeedRefreshPrev::class.java).map { ActDetailResult.NeedRefreshPrev }
                )).flatMap({ it}, Integer.MAX_VALUE)
            }
            }
            1->upstream.flatMap({ itemDelete ->
                val useCaseResult =viewModel.useCase.deleteActivity((itemDelete as Delete).itemId).toObservable().map { UpdateFinish() }
                // concat puts UpdateLoading ahead of the use case's UpdateFinish; on failure,
                // onErrorResumeNext replaces the stream with two server-error results.
                Observable.concat(Observable.just(UpdateLoading()),useCaseResult).onErrorResumeNext {
                    var er = HttpUtil.toErrorReturn(it)
                    // Emits the server error at once, then after 5000 ms on the view model's
                    // scheduler an UpdateErrorServer holding an empty string, which the reducer
                    // stores as errorServer.
                    Observable.fromIterable(listOf(
                        Observable.just(UpdateErrorServer(er.error)),
                        Observable.just("").delay(5000L, TimeUnit.MILLISECONDS, viewModel.scheduler).map { UpdateErrorServer(it) }
                    )).flatMap({ it}, Integer.MAX_VALUE)
                }.subscribeOn(viewModel.scheduler)
            },Integer.MAX_VALUE)
            else-> upstream.flatMap({ init ->
                val useCaseResult =viewModel.useCase.getActivityDetail((init as Init).id).toObservable().map { response->UpdateResponse(response) }
                // A failed load becomes a single UpdateError carrying the message from
                // HttpUtil.toErrorReturn, and that load's inner stream then completes.
                Observable.concat(Observable.just(UpdateLoading()),useCaseResult).onErrorReturn {
                    val result = HttpUtil.toErrorReturn(it)
                    UpdateError(result.error)
                }.subscribeOn(viewModel.scheduler)
            },Integer.MAX_VALUE)
        }
    }


}
