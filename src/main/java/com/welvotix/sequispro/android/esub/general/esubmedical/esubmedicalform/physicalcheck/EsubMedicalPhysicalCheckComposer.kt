/*
 * Turns a stream of physical-check intents into a stream of states for
 * EsubMedicalPhysicalCheckViewModelImpl. The kind given at construction decides how. Three kinds
 * hand every item to one matching process method. Any other kind splits the stream by intent
 * class, runs each part through the view model's composer for that class, and merges the results
 * back into one stream.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubMedicalPhysicalCheckComposer(
    private val viewModel: EsubMedicalPhysicalCheckViewModelImpl,
    private val kind: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(action: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            ON_INIT -> {
                // Each item is cast to Init, so a different intent type reaching this branch fails
                // the stream with ClassCastException. flatMap lets the results of overlapping Init
                // calls interleave.
                action.flatMap { viewModel.processInit(it as EsubMedicalPhysicalCheckIntent.Init) }
            }
            ON_FIELD_CONTENT_CHANGE -> {
                action.flatMap { viewModel.processFieldContentChange(it as EsubMedicalPhysicalCheckIntent.OnFieldContentChange) }
            }
            ON_CLICK_SAVE -> {
                action.flatMap { viewModel.processClickSave(it as EsubMedicalPhysicalCheckIntent.ClickSave) }
            }
            else -> {
                // Routes each intent type through its own composer and merges the resulting states
                Observable.merge(
                    listOf(
                        action.ofType(EsubMedicalPhysicalCheckIntent.Init::class.java)
                            .compose(
                                viewModel.initComposer
                            ),
                        action.ofType(EsubMedicalPhysicalCheckIntent.OnFieldContentChange::class.java)
                            .compose(
                                viewModel.onFieldContentChangeComposer,
                            ),
                        action.ofType(EsubMedicalPhysicalCheckIntent.ClickSave::class.java)
                            .compose(
                                viewModel.clickSaveComposer
                            )
                    )
                )
            }
        }
    }

    /**
     * Any kind other than these three values selects the merging branch in apply.
     */
    companion object {
        const val ON_INIT = 2
        const val ON_FIELD_CONTENT_CHANGE = 1
        const val ON_CLICK_SAVE = 0
    }
}
