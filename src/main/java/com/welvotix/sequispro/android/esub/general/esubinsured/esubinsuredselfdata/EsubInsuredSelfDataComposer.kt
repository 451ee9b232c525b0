/*
 * Turns a stream of self-data intents into lists of screen states, wiring it by caseIndex. Indices
 * 0 to 3 send every intent through one per-intent function. Any other index splits the stream by
 * intent type, hands each type to the matching transformer on the view model, and merges the four
 * results.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubInsuredSelfDataComposer(
    private val viewModel: EsubInsuredSelfDataViewModelImpl,
    private val caseIndex: Int,
) : ObservableTransformer<EsubInsuredSelfDataIntent, List<EsubInsuredSelfDataState>> {

    override fun apply(intent: Observable<EsubInsuredSelfDataIntent>): ObservableSource<List<EsubInsuredSelfDataState>> {
        val observable = intent
        // Each flatMap runs with unbounded concurrency, so a new intent never waits for or cancels
        // an earlier one, and their emissions may interleave. For indices 0 to 3 the function gets
        // every intent unfiltered. RelationChangedComposer and FieldContentChangeComposer cast it
        // to their own intent type, so any other type fails there.
        return when (caseIndex) {
            /** [OnRelationChanged] **/
            0 -> observable.flatMap(RelationChangedComposer(viewModel), Int.MAX_VALUE)
            /*ClickSave*/
            1 -> observable.flatMap(ClickSaveMapper(viewModel), Int.MAX_VALUE)
            /*OnFieldContentChange*/
            2 -> observable.flatMap(FieldContentChangeComposer(viewModel), Int.MAX_VALUE)
            /*Init*/
            3 -> observable.flatMap(InitIntentMapper(viewModel), Int.MAX_VALUE)

            else -> Observable.fromIterable(
                listOf(
                    /*Init*/
                    observable.ofType(EsubInsuredSelfDataIntent.Init::class.java).compose(viewModel.initTransformer),
                    /*OnFieldContentChange*/
                    observable.ofType(EsubInsuredSelfDataIntent.OnFieldContentChange::class.java).compose(viewModel.fieldChangeTransformer),
                    /*ClickSave*/
                    observable.ofType(EsubInsuredSelfDataIntent.ClickSave::class.java).compose(viewModel.clickSaveTransformer),
                    /*OnRelationChanged*/
                    observable.ofType(EsubInsuredSelfDataIntent.OnRelationChanged::class.java).compose(viewModel.relationChangedTransformer),
                )
            ).flatMap({ it }, Int.MAX_VALUE)
        }
    }
}
