package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPolicyHolderSelfDataIntentComposer(
    private val viewModel: EsubPolicyHolderSelfDataViewModelImpl
) : ObservableTransformer<EsubPolicyHolderSelfDataIntent, Any> {
    override fun apply(intent: Observable<EsubPolicyHolderSelfDataIntent>): ObservableSource<Any> {
        // ofType routes each intent subtype to its own composer. A new subtype not added here is
        // silently dropped.
        val observableList: Array<Observable<*>> = arrayOf(
            intent.ofType(EsubPolicyHolderSelfDataIntent.Init::class.java).compose(viewModel.initComposer),
            intent.ofType(EsubPolicyHolderSelfDataIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
            intent.ofType(EsubPolicyHolderSelfDataIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
        )
        // merge interleaves the outputs with no ordering across intent types. An error from any
        // branch ends the merged stream.
        return Observable.merge(observableList.asList())
    }
}

class EsubPolicyHolderSelfDataClickSaveComposer(
    private val viewModel: EsubPolicyHolderSelfDataViewModelImpl
) : ObservableTransformer<EsubPolicyHolderSelfDataIntent.ClickSave, Any> {
    /**
     * flatMap subscribes to each save at once, so saves from repeated clicks can overlap and emit
     * in completion order.
     */
    override fun apply(it: Observable<EsubPolicyHolderSelfDataIntent.ClickSave>): ObservableSource<Any> =
        it.flatMap(ClickSaveComposerMapper(viewModel))
}

class EsubPolicyHolderSelfDataOnFieldContentChangeComposer(
    private val viewModel: EsubPolicyHolderSelfDataViewModelImpl
) : ObservableTransformer<EsubPolicyHolderSelfDataIntent.OnFieldContentChange, Any> {
    /**
     * Overlapping changes may emit out of order here too, because flatMap does not wait for the
     * previous change.
     */
    override fun apply(it: Observable<EsubPolicyHolderSelfDataIntent.OnFieldContentChange>): ObservableSource<Any> =
        it.flatMap(OnFieldContentChangeComposerMapper(viewModel))
}

class EsubPolicyHolderSelfDataInitComposer(
    private val viewModel: EsubPolicyHolderSelfDataViewModelImpl
) : ObservableTransformer<EsubPolicyHolderSelfDataIntent.Init, Any> {
    override fun apply(it: Observable<EsubPolicyHolderSelfDataIntent.Init>): ObservableSource<Any> =
        it.flatMap(InitComposerMapper(viewModel))
}
