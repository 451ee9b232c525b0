package com.welvotix.sequispro.android.si.sichooseplan

import io.reactivex.rxjava3.core.Observable

/**
 * The plan step's view model: the screen sends its intents through dispatch and renders each list of states that
 * listen emits, in order.
 */
interface SIChoosePlanViewModel {
    fun dispatch(intent: SIChoosePlanIntent)

    fun listen(): Observable<List<SIChoosePlanState>>
}
