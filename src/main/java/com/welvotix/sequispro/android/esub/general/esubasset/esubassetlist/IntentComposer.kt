/*
 * Turns a stream of intents into results, picking the route by kind. Kinds 0 to 5 apply one
 * handler class directly to every item, whatever its type. Init and save use flatMap, so each
 * intent can produce any number of results. The other four use map, so each produces exactly one.
 * Any other kind splits the stream by intent subclass and merges what the view model's matching
 * composers return.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class IntentComposer(
    val viewModel: EsubAssetListViewModelImpl,
    val kind: Int
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // For example, kind 1 passes every upstream item through DeleteItemComposer and emits one
        // output for each input.
        if (kind == 5) {
            return upstream.flatMap(InitComposer(viewModel))
        } else if (kind == 0) {
            return upstream.flatMap(ClickSaveComposer(viewModel))
        } else if (kind == 1) {
            return upstream.map(DeleteItemComposer(viewModel))
        } else if (kind == 2) {
            return upstream.map(ClickContentItemComposer(viewModel))
        } else if (kind == 3) {
            return upstream.map(OnFileSelectedComposer(viewModel))
        } else if (kind == 4) {
            return upstream.map(OnReviewDoneComposer(viewModel))
        } else {
            // ofType drops anything that matches none of these six subclasses. Merge subscribes to
            // each filtered branch, so upstream is subscribed six times.
            return Observable.merge(
                listOf(
                    upstream.ofType(EsubAssetListIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    upstream.ofType(EsubAssetListIntent.ClickSave::class.java)
                        .compose(viewModel.clickSaveComposer),
                    upstream.ofType(EsubAssetListIntent.DeleteItem::class.java)
                        .compose(viewModel.deleteItemComposer),
                    upstream.ofType(EsubAssetListIntent.OnFileSelected::class.java)
                        .compose(viewModel.onFileSelectedComposer),
                    upstream.ofType(EsubAssetListIntent.ClickContentItem::class.java)
                        .compose(viewModel.clickContentItemComposer),
                    upstream.ofType(EsubAssetListIntent.OnReviewDone::class.java)
                        .compose(viewModel.onReviewDoneComposer)
                )
            )
        }
    }
}
