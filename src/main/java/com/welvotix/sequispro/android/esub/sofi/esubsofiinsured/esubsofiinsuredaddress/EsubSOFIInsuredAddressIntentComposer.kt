/*
 * Routes address-screen intents to their handlers. The default branch splits upstream by intent
 * class, passes each part through the matching composer held by the view model, and merges the
 * results into one output stream. Steps 0 to 2 flat-map each intent through a function built on
 * the view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// stepIndex picks the composer: 0 click save, 1 field change, 2 init, otherwise the merged intent router
class EsubSOFIInsuredAddressIntentComposer(
    private val viewModel: EsubSOFIInsuredAddressViewModelImpl,
    private val stepIndex: Int
) : ObservableTransformer<Any, Any> {
    override fun apply(
        upstream: Observable<Any>
    ): ObservableSource<Any> {
        return when (stepIndex) {
            0 -> {
                // flatMap subscribes to each inner stream as it arrives and interleaves their
                // output, so results from overlapping saves can come back in any order.
                upstream.flatMap(
                    ClickSaveFunction(viewModel)
                )
            }
            1 -> {
                upstream.flatMap(
                    OnFieldContentChangeFunction(viewModel)
                )
            }
            2 -> {
                upstream.flatMap(
                    InitFunction(viewModel)
                )
            }
            else -> {
                // ofType drops items of any other class, so a value that is none of the three
                // intents produces nothing.
                val types =
                    listOf(
                        upstream.ofType(EsubSOFIInsuredAddressIntent.Init::class.java)
                            .compose(
                                viewModel.initComposer
                            ),
                        upstream.ofType(
                            EsubSOFIInsuredAddressIntent.OnFieldContentChange::class.java
                        )
                            .compose(viewModel.onFieldContentChangeComposer),
                        upstream.ofType(
                            EsubSOFIInsuredAddressIntent.ClickSave::class.java
                        ).compose(viewModel.clickSaveComposer)
                    )
                // Each ofType chain subscribes to upstream on its own, so a cold upstream runs
                // once per branch.
                Observable.merge(types)
            }
        }
    }
}
