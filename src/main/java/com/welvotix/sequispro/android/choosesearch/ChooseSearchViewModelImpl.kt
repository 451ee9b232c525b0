/*
 * process pushes intents into a PublishRelay, and listen composes that relay into a stream of
 * state lists. A PublishRelay does not replay, so subscribers see only intents sent after they
 * subscribe.
 */
package com.welvotix.sequispro.android.choosesearch

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class ChooseSearchViewModelImpl: ChooseSearchViewModel {
    val intentRelay = PublishRelay.create<Any>()

    // kind 1 merges the intent streams, kind 0 maps reload intents to states
    val listComposer = ChooseSearchComposer(this, 1)
    val reloadComposer = ChooseSearchComposer(this, 0)

    override fun process(intent: ChooseSearchIntent.Reload) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<Any> {
        return intentRelay.compose(listComposer)
    }
}
