/*
 * Routes intents to lists of states. Kind 0 maps each Reload intent with ChooseSearchReloadMapper.
 * Any other kind keeps only the Reload intents and passes them through the view model's
 * reloadComposer.
 */
package com.welvotix.sequispro.android.choosesearch

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ChooseSearchComposer(
    private val viewModel: ChooseSearchViewModelImpl,
    private val kind: Int
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            0 -> {
                upstream.map(ChooseSearchReloadMapper(viewModel))
            }

            else -> {
                // The merge holds a single source, so its output is just the reload stream; ofType
                // drops other intent types.
                Observable.merge(
                    listOf(
                        upstream.ofType(ChooseSearchIntent.Reload::class.java).compose(viewModel.reloadComposer)
                    )
                )
            }
        }
    }
}
