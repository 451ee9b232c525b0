/*
 * Routes an intent stream by mode: save clicks go through flatMap, so one click can emit a whole
 * state stream, while content changes go through map, giving one result per intent.
 */
package com.welvotix.sequispro.android.mymvi

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Mode 0 handles save clicks, any other mode handles field content changes.
class IntentTransformer(
    viewModel: MyMVIViewModelImpl,
    private val mode: Int
) : ObservableTransformer<MyMVIIntent, Any> {
    override fun apply(it: Observable<MyMVIIntent>): ObservableSource<Any> {
        return when (mode) {
            0 -> it
                .flatMap(SaveClickedFunction())
            else ->
                it.map(OnFieldContentChangeFunction())
        }


    }

}
