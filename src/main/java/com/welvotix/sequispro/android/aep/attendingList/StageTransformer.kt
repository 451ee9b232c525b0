/*
 * Converts attending-list intents into results in one of two modes, chosen by the stage number.
 * The view model's stage-0 instance sends Init intents on to its initProcessor instance and maps
 * Search intents directly, so both instances rely on the same view model's use case and scheduler.
 */
package com.welvotix.sequispro.android.aep.attendingList

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Stage 0 turns incoming intents into results; any other stage loads the attending list for init intents.
 */
class StageTransformer(
    private val viewModel: AttendingViewModelImpl,
    private val stage: Int
) : ObservableTransformer<AttendingIntent, AttendingResult> {

    override fun apply(observable: Observable<AttendingIntent>): ObservableSource<AttendingResult> {
        // Any stage other than 0 casts each intent to Init, so it must receive only Init intents.
        // flatMap lets several loads overlap, and each emits UpdateLoading, then either the list
        // or an error result, all on the view model's scheduler.
        return when (stage) {
            // publish shares one subscription to the intents between both type filters, so each
            // intent is routed once.
            0 -> observable.publish { upstream ->
                Observable.merge(
                    listOf(
                        upstream.ofType(AttendingIntent.Init::class.java).compose(viewModel.initProcessor),
                        upstream.ofType(AttendingIntent.Search::class.java).map { AttendingResult.UpdateSearch(it.keyword) }
                    )
                )
            }
            else -> observable.flatMap { intent ->
                viewModel.useCase.getListAttending((intent as AttendingIntent.Init).id)
                    .toObservable()
                    .map<AttendingResult> { AttendingResult.UpdateListAttending(it) }
                    .onErrorReturn { throwable -> AttendingResult.UpdateError(HttpUtil.toErrorReturn(throwable).error) }
                    .startWithItem(AttendingResult.UpdateLoading())
                    .subscribeOn(viewModel.scheduler)
            }
        }
    }
}
