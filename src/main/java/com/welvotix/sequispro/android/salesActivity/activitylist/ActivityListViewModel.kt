/*
 * Turns intents pushed into intentRelay into a stream of ActivityListState. ToResultFunction
 * routes each intent type to its processor, the processors call the use case and emit results, and
 * StateReducer folds the results into state. The relay does not replay, so intents sent before
 * listen() is subscribed are lost.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import com.jakewharton.rxrelay3.PublishRelay

import androidx.lifecycle.ViewModel

import com.welvotix.sequispro.android.salesActivity.useCase.SalesActUseCase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class ActivityListViewModel(
    val useCase: SalesActUseCase,
    val scheduler: Scheduler
) : ViewModel() {

    val intentRelay: PublishRelay<ActivityListIntent> = PublishRelay.create()

    val toResult = ObservableTransformer<ActivityListIntent, ActivityListResult> { intent ->
        intent.publish(ToResultFunction(this))
    }

    /**
     * switchMap drops an unfinished request when a newer intent of the same type arrives.
     */
    val nextProcessor = ObservableTransformer<ActivityListIntent.Next, ActivityListResult> { intent ->
        intent.switchMap(NextIntentFunction(this))
    }

    val initProcessor = ObservableTransformer<ActivityListIntent.Init, ActivityListResult> { intent ->
        intent.switchMap(InitIntentFunction(this))
    }

    val deleteProcessor = ObservableTransformer<ActivityListIntent.DeleteAct, ActivityListResult> { intent ->
        intent.switchMap(DeleteActFunction(this))
    }

    /**
     * scan emits its blank seed first, and skip(1) keeps it from subscribers.
     */
    fun listen(): Observable<ActivityListState> =
        intentRelay.compose(toResult).scan(ActivityListState(), StateReducer(this)).skip(1L)
}
