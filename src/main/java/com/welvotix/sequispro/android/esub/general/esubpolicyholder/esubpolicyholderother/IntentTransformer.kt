/*
 * Routes the form's intent stream to the view model's handlers, and the selector chooses how.
 * Selectors 0, 1 and 2 pass every upstream item through a single composer with flatMap. Each item
 * is expanded into its own inner observable, so outputs from overlapping items may interleave. Any
 * other selector splits the stream by intent class, runs each part through the matching view model
 * composer and merges the three results.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class IntentTransformer(
    private val viewModel: EsubPolicyHolderOtherViewModelImpl,
    private val selector: Int
) : ObservableTransformer<Any?, Any?> {
    override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> {
        return when (selector) {
            0 -> {
                upstream.flatMap(ClickSaveComposer(viewModel))
            }

            1 -> {
                upstream.flatMap(OnFieldContentChangeComposer(viewModel))
            }

            2 -> {
                upstream.flatMap(InitComposer(viewModel))
            }

            else -> {
                // ofType drops items that match none of the three intent classes, so they produce
                // no output in this branch.
                Observable.merge(
                    listOf(
                        upstream.ofType(EsubPolicyHolderOtherIntent.Init::class.java)
                            .compose(viewModel.initComposer),
                        upstream.ofType(EsubPolicyHolderOtherIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.onFieldContentChangeComposer),
                        upstream.ofType(EsubPolicyHolderOtherIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveComposer),
                    )
                )
            }
        }
    }
}
