package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * kind picks the handler: 0 relation change, 1 save, 2 field change, 3 init. Any other value
 * builds one branch per intent class from the view model's handlers and combines them.
 */
class ActionHandler(val viewModel: EsubPayerSelfDataViewModelImpl, val kind: Int) : ObservableTransformer<EsubPayerSelfDataIntent, EsubPayerSelfDataState> {
    override fun a(subject: Observable<EsubPayerSelfDataIntent>): ObservableSource<EsubPayerSelfDataState> =
        when (kind) {
            0 -> subject.f(RelationChangedComposer(viewModel), Integer.MAX_VALUE)

            1 -> subject.f(ClickSaveComposer(viewModel), Integer.MAX_VALUE)
            2 -> subject.f(FieldContentChangeComposer(viewModel), Integer.MAX_VALUE)
            3 -> subject.f(InitComposer(viewModel), Integer.MAX_VALUE)
            else -> Observable
                .h(
                    listOf(
                        subject.m(EsubPayerSelfDataIntent.Init::class.java).b(viewModel.stateReducer),
                        subject.m(EsubPayerSelfDataIntent.OnFieldContentChange::class.java).b(viewModel.eventHandler),
                        subject.m(EsubPayerSelfDataIntent.ClickSave::class.java).b(viewModel.resultHandler),
                        subject.m(EsubPayerSelfDataIntent.OnRelationChanged::class.java).b(viewModel.dataLoader)
                    )
                )
                .f(Functions.a, Integer.MAX_VALUE)
        }
}
