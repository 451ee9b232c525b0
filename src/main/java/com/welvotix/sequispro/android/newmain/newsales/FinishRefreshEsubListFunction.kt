package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.functions.Function

/**
 * Keeps only the e-sub list from the pair. The second value is ignored.
 */
internal object FinishRefreshEsubListFunction : Function<Pair<List<com.welvotix.sequispro.android.core.entity.Esub>, *>, NewSalesResult> {
    override fun apply(pair: Pair<List<com.welvotix.sequispro.android.core.entity.Esub>, *>): NewSalesResult {
        return NewSalesResult.FinishRefreshEsubList(list = pair.first)
    }
}
