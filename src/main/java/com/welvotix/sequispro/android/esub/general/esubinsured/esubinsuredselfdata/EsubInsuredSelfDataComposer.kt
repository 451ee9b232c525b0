package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * One transformer type covers several cases picked by caseIndex. Indexes 0–3 each handle one
 * intent kind.
 */
class EsubInsuredSelfDataComposer(
    private val viewModel: EsubInsuredSelfDataViewModelImpl,
    private val caseIndex: Int,
) : ObservableTransformer<Any, Any> {

    override fun apply(intent: Observable<Any>): ObservableSource<Any> {
        val observable = intent
        // Indexes must match how the viewModel builds its transformers: 0 relation change, 1 save,
        // 2 field change, 3 init.
        return when (caseIndex) {
            /** [OnRelationChanged] **/
            0 -> observable.f(RelationChangedComposer(viewModel), Int.MAX_VALUE)
            /*ClickSave*/
            1 -> observable.f(ClickSaveComposer(viewModel), Int.MAX_VALUE)
            /*OnFieldContentChange*/
            2 -> observable.f(FieldContentChangeComposer(viewModel), Int.MAX_VALUE)
            /*Init*/
            3 -> observable.f(InitComposer(viewModel), Int.MAX_VALUE)

            else -> Observable.h(
                listOf(
                    /*Init*/
                    observable.m(EsubInsuredSelfDataIntent.Init::class.java).b(viewModel.initTransformer),
                    /*OnFieldContentChange*/
                    observable.m(EsubInsuredSelfDataIntent.OnFieldContentChange::class.java).b(viewModel.fieldChangeTransformer),
                    /*ClickSave*/
                    observable.m(EsubInsuredSelfDataIntent.ClickSave::class.java).b(viewModel.clickSaveTransformer),
                    /*OnRelationChanged*/
                    observable.m(EsubInsuredSelfDataIntent.OnRelationChanged::class.java).b(viewModel.relationChangedTransformer),
                )
            ).f(Functions.a, Int.MAX_VALUE)
        }
    }
}
