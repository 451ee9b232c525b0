package com.welvotix.sequispro.android.choosesearch

import F7.d_2
import io.reactivex.rxjava3.core.Observable

class ChooseSearchViewModelImpl: ChooseSearchViewModel {
    val intentRelay = d_2()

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
