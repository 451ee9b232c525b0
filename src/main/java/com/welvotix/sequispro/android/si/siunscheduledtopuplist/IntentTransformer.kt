/*
 * Selects, by the kind number, how an intent stream becomes a stream of state lists. Kinds 0 to 2
 * flat-map each intent to a Loading-then-result stream, and kind 3 maps each intent directly. Any
 * other kind splits the intents by type, runs each through the view model's matching transformer
 * and merges the outputs.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * Builds the state stream for one kind of intent, or for all of them
 */
 class IntentTransformer : ObservableTransformer<Any, Any> {

    val viewModel: SIUnscheduledTopUpViewModelImpl

    // 0 = reload, 1 = init, 2 = delete, 3 = onclickback, else = all intents merged
     val kind: Int

    constructor(viewModel: SIUnscheduledTopUpViewModelImpl, kind: Int) {
        this.viewModel = viewModel
        this.kind = kind
    }

    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            // Int.MAX_VALUE lifts flatMap's concurrency limit, so overlapping intents run in
            // parallel and their states may interleave.
            0 -> it.flatMap(ReloadComposer(viewModel), Int.MAX_VALUE)
            1 -> it.flatMap(InitComposer(viewModel), Int.MAX_VALUE)
            2 -> it.flatMap(DeleteComposer(viewModel), Int.MAX_VALUE)
            // Back clicks do no I/O, so each intent maps to exactly one state list.
            3 -> it.map(ClickBackComposer(viewModel))
            else -> Observable.fromIterable(listOf(
                it.ofType(SIUnscheduledTopUpIntent.Init::class.java).compose(viewModel.initComposer),
                it.ofType(SIUnscheduledTopUpIntent.Reload::class.java).compose(viewModel.reloadComposer),
                it.ofType(SIUnscheduledTopUpIntent.ClickDelete::class.java).compose(viewModel.deleteComposer),
                it.ofType(SIUnscheduledTopUpIntent.OnClickBack::class.java).compose(viewModel.onClickBackComposer)
            )).flatMap(Functions.identity(), Integer.MAX_VALUE)
        }
    }
}
