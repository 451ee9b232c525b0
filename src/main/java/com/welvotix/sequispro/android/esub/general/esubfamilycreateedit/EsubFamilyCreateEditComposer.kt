/*
 * Feeds a stream of intents into the view model's reactive handlers, picked by kind. Kinds 0 and 2
 * use switchMap, so a new intent disposes the inner stream of the previous one, while kind 1 uses
 * flatMap, so every field change runs to completion. Any other kind splits the upstream by intent
 * type, composes each part with the matching view model composer and merges the results into one
 * stream.
 */
package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

// kind 0: click save, 1: field content change, 2: init; any other value merges all three intents
@Suppress("UNCHECKED_CAST")
internal class EsubFamilyCreateEditComposer(
    private val viewModel: EsubFamilyCreateEditViewModelImpl,
    private val kind: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return when (kind) {
            1 -> {
                upstream.flatMap {
                    // The cast throws ClassCastException if the upstream emits anything that is
                    // not an EsubFamilyCreateEditIntent. flatMap keeps the result of every edit,
                    // even when edits overlap.
                    viewModel.onFieldContentChangeComposerAction()(it as EsubFamilyCreateEditIntent)
                }
            }
            0 -> {
                // A second save click cancels the save still in progress, so only the latest
                // click's result reaches downstream.
                upstream.switchMap {
                    viewModel.clickSaveComposerAction()(it as EsubFamilyCreateEditIntent)
                }
            }
            2 -> {
                upstream.switchMap {
                    viewModel.initComposerAction()(it as EsubFamilyCreateEditIntent)
                }
            }
            else -> {
                // ofType drops items of other types instead of failing. An item that matches none
                // of the three classes produces no output.
                arrayOfNulls<Observable<Any>>(3).apply {
                    this[0] =
                        upstream.ofType(EsubFamilyCreateEditIntent.Init::class.java).compose(viewModel.initComposer)
                    this[1] =
                        upstream.ofType(EsubFamilyCreateEditIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer)
                    this[2] =
                        upstream.ofType(EsubFamilyCreateEditIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
                }.run {
                    // All three slots are filled above, so filterNotNull only turns the nullable
                    // array into a non-null list for merge.
                    Observable.merge(this.filterNotNull())
                }
            }
        }
    }
}
