/*
 * Routes intents to their handling logic. With kind 0, 1 or 2 the transformer flatMaps each
 * upstream item through the matching composer function. Any other kind splits the upstream by
 * intent class, runs each part through the view model's composer of that type, and merges the
 * results into one stream.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// kind selects the composer: 0 init, 1 field content change, 2 click save, otherwise the merged intent stream.
class EsubInsuredAddressIntentTransformer(private val viewModel: EsubInsuredAddressViewModelImpl, private val kind: Int) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            // Int.MAX_VALUE lets every inner Observable run at once, so results from overlapping
            // intents can interleave rather than queue.
            0 -> upstream.flatMap(InitComposerFunction(viewModel) as io.reactivex.rxjava3.functions.Function<Any, Observable<Any>>, Int.MAX_VALUE)
            1 -> upstream.flatMap(OnFieldContentChangeComposerFunction(viewModel) as io.reactivex.rxjava3.functions.Function<Any, Observable<Any>>, Int.MAX_VALUE)
            2 -> upstream.flatMap(ClickSaveComposerFunction(viewModel) as io.reactivex.rxjava3.functions.Function<Any, Observable<Any>>, Int.MAX_VALUE)
            else -> Observable.merge(
                listOf(
                    upstream.ofType(EsubInsuredAddressIntent.Init::class.java).compose(viewModel.initComposer),
                    upstream.ofType(EsubInsuredAddressIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                    upstream.ofType(EsubInsuredAddressIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
                )
            )
        }
    }
}
