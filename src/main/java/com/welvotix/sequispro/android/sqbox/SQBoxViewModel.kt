/*
 * Drives the screen as a one-way loop. Intents pushed into intentSubject become results, the
 * reducer folds them into states, and each state is written to stateLiveData for Compose to read.
 * Nothing flows until listen() is subscribed.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.sqbox.useCase.GetSQBoxUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import com.jakewharton.rxrelay3.PublishRelay

class SQBoxViewModel(
    val sqBoxUseCase: GetSQBoxUseCase,
    val scheduler: Scheduler
) : ViewModel() {
    val intentSubject = PublishRelay.create<Any>()

    val stateLiveData: MutableState<SQBoxState> = mutableStateOf(SQBoxState())

    /**
     * publish shares one subscription to the intent stream across the per-class branches.
     */
    val toResult = ObservableTransformer<Any, SQBoxResult> { it.publish(ToResultTransformer(this)) }

    val initProcessor = ObservableTransformer<SQBoxIntent.Init, SQBoxResult> { it.flatMap(InitProcessor(this)) }

    val errorHandler = ObservableTransformer<SQBoxResult, SQBoxResult> { it.onErrorReturn(SQBoxErrorHandlerFunction) }

    fun listen(): Observable<SQBoxState> {
        // scan emits its seed first, and skip(1) drops it so only reduced states reach the sink.
        // Each call starts from a fresh SQBoxState, not from stateLiveData.
        return intentSubject.compose(toResult)
            .scan(SQBoxState(), ListenReducer(this))
            .skip(1L)
            .doOnNext(StateSink(this))
    }
}
