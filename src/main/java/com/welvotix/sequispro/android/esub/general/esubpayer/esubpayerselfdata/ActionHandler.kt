/*
 * Turns a stream of payer self-data intents into a stream of state lists, with kind choosing the
 * route. Kinds 0 to 3 send every intent through one handler, while any other kind splits the
 * stream by intent type and merges the outputs of four view model transformers.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ActionHandler(val viewModel: EsubPayerSelfDataViewModelImpl, val kind: Int) : ObservableTransformer<EsubPayerSelfDataIntent, List<EsubPayerSelfDataState>> {
    /**
     * Each flatMap uses Integer.MAX_VALUE concurrency, so inner streams run at once and may
     * interleave. In the fallback branch, subject is subscribed once per ofType split.
     */
    override fun apply(subject: Observable<EsubPayerSelfDataIntent>): ObservableSource<List<EsubPayerSelfDataState>> =
        when (kind) {
            // RelationChangedComposer casts each intent to OnRelationChanged, so kind 0 fails on
            // any other intent type.
            0 -> subject.flatMap(RelationChangedComposer(viewModel), Integer.MAX_VALUE)

            1 -> subject.flatMap(ClickSaveMapper(viewModel), Integer.MAX_VALUE)
            2 -> subject.flatMap(FieldContentChangeComposer(viewModel), Integer.MAX_VALUE)
            3 -> subject.flatMap(InitIntentMapper(viewModel), Integer.MAX_VALUE)
            else -> Observable
                .fromIterable(
                    listOf(
                        subject.ofType(EsubPayerSelfDataIntent.Init::class.java).compose(viewModel.stateReducer),
                        subject.ofType(EsubPayerSelfDataIntent.OnFieldContentChange::class.java).compose(viewModel.eventHandler),
                        subject.ofType(EsubPayerSelfDataIntent.ClickSave::class.java).compose(viewModel.resultHandler),
                        subject.ofType(EsubPayerSelfDataIntent.OnRelationChanged::class.java).compose(viewModel.dataLoader)
                    )
                )
                .flatMap({ it }, Integer.MAX_VALUE)
        }
}
