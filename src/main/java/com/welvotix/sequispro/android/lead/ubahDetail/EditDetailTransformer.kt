/*
 * Wraps an upstream Observable with one processing step chosen by index, and every step is built
 * around the same EditDetailViewModelImpl.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EditDetailTransformer(
    private val impl: EditDetailViewModelImpl,
    private val index: Int,
): ObservableTransformer<Any, Any> {




    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Index 0 shares one upstream subscription through publish with ToResultFunction. Indexes
        // 1 and 2 flatMap each item, and any other index only replaces an upstream error through
        // OnErrorComposableFunction.
        return when (index) {
            0 -> upstream.publish(
                ToResultFunction(
                    impl
                )
            )
            else -> { when (index) {
            1 -> upstream.flatMap(
                SubmitProcessorFunction(
                    impl
                )
            )
            2 -> upstream.flatMap(
                InitProcessorFunction(
                    impl
                )
            )
            else -> {
                upstream.onErrorResumeNext(OnErrorComposableFunction(
                    impl
                ))
            }
        }
        }
        }
    }


}
