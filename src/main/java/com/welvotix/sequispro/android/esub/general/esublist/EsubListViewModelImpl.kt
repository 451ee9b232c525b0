/*
 * Intents passed to dispatchIntent go into a relay. listen() splits them by intent type, runs each
 * through its composer, and merges the resulting states onto the main thread. Click and delete
 * intents run usecase work on the io scheduler, while reload is mapped synchronously. Every state
 * is emitted as a List holding one EsubListState.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import com.welvotix.sequispro.android.core.usecase.EsubUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubListViewModelImpl(
    val esubUsecase: EsubUsecase,
    val resourceUsecase: ResourceUsecase
) : EsubListViewModel {

    val networkScheduler = Schedulers.io()
    val mainScheduler = AndroidSchedulers.mainThread()
    /**
     * As a PublishRelay, this drops intents dispatched while nothing subscribes to listen(), and
     * it never emits a terminal event.
     */
    val intentRelay = PublishRelay.create<EsubListIntent>()

    // Routes each intent type to its composer and delivers the resulting states on the main thread
    val intentComposer = ObservableTransformer<EsubListIntent, Any> { intents ->
        Observable.merge(
            intents.filter { it is EsubListIntent.ClickDraft }.compose(clickDraftComposer),
            intents.filter { it is EsubListIntent.ClickNotCompleted }.compose(clickNotCompletedComposer),
            intents.filter { it is EsubListIntent.DeleteEsub }.compose(deleteComposer),
            intents.filter { it is EsubListIntent.Reload }.compose(reloadComposer)
        ).observeOn(mainScheduler)
    }

    /**
     * flatMap lets several clicks run at the same time, so their Loading and result states can
     * interleave.
     */
    val clickDraftComposer = ObservableTransformer<EsubListIntent, Any> { intents ->
        intents.flatMap(ClickDraftIntentMapper(viewModel = this))
    }
    val clickNotCompletedComposer = ObservableTransformer<EsubListIntent, Any> { intents ->
        intents.flatMap(ClickNotCompletedIntentMapper(viewModel = this))
    }
    val deleteComposer = ObservableTransformer<EsubListIntent, Any> { intents ->
        intents.flatMap(DeleteEsubIntentMapper(viewModel = this))
    }
    /**
     * This uses map rather than flatMap, because a reload produces its StartPaging state
     * immediately with no network call.
     */
    val reloadComposer = ObservableTransformer<EsubListIntent, Any> { intents ->
        intents.map(ReloadIntentMapper(viewModel = this))
    }

    /**
     * Each mapper applies this to its own inner stream, so an error ends only that request and not
     * the merged intent stream.
     */
    val errorComposer = ObservableTransformer<Any, Any> { states ->
        states.onErrorReturn(ErrorStateMapper)
    }

    override fun dispatchIntent(intent: EsubListIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a new independent chain on the shared relay.
     */
    override fun listen(): Observable<*> {
        return intentRelay.compose(intentComposer)
    }
}
