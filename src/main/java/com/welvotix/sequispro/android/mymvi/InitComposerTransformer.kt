package com.welvotix.sequispro.android.mymvi

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Applies InitComposerFunction to each intent with flatMap, merging every resulting
 * Loading-then-form stream into one output.
 */
class InitComposerTransformer(private val viewModel: MyMVIViewModelImpl) : ObservableTransformer<MyMVIIntent, Any> {
    override fun apply(it: Observable<MyMVIIntent>): ObservableSource<Any> {
        return it.flatMap(InitComposerFunction(viewModel))
    }
}
