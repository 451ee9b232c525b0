/*
 * Turns a stream of intents into a stream of results using composers owned by the view model. The
 * kind value picks one of three wirings. Both single-purpose kinds build a new composer for each
 * transformer.
 */
package com.welvotix.sequispro.android.newlead.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// kind 0: delete-address composer, 1: reload composer, otherwise routes each intent type to its composer
internal class IntentTransformer(
    private val viewModel: NewLeadDetailViewModelImpl,
    private val kind: Int
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            0 ->  {
                // flatMap runs each item's inner stream concurrently, so results from overlapping
                // deletes can interleave.
                upstream.flatMap(
                    DeleteAddressComposer(
                        viewModel
                    )
                )
            }
            1 ->  {
                upstream.flatMap(
                    ReloadComposer(
                        viewModel
                    )
                )
            }
            else -> {
                // Each branch subscribes to upstream separately, and items of any other type are
                // dropped. A cold upstream therefore runs once per branch unless it is shared.
                Observable.merge(
                    listOf(
                        upstream
                            .ofType(
                                NewLeadDetailIntent.Reload::class.java
                            )
                            .compose(
                                viewModel.reloadComposer
                            ),
                        upstream
                            .ofType(
                                NewLeadDetailIntent.DeleteAddress::class.java
                            )
                            .compose(
                                viewModel.deleteAddressComposer
                            )
                    )
                )
            }
        }
    }
}
