package com.welvotix.sequispro.android.findlead.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * One step of the online-lead detail's view model, as FindLeadDetailViewModelImpl declares its composers: each
 * intent of type [T] that reaches it becomes the results [step] gives for it. (FindLeadDetailIntentComposer.kt holds
 * the same routing in the form R8 merged it into, picked by an index; it stays out of the build.)
 */
class FindLeadDetailIntentComposer<T : Any>(private val step: (T) -> Observable<FindLeadDetailResult>) :
    ObservableTransformer<T, FindLeadDetailResult> {

    override fun apply(upstream: Observable<T>): ObservableSource<FindLeadDetailResult> = upstream.flatMap { step(it) }
}
