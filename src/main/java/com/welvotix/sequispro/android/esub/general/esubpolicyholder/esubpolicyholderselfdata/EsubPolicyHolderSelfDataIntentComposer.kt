/*
 * Routes screen actions to state lists. The top-level composer splits the intent stream by subtype
 * with ofType, sends each subtype through the matching composer taken from the view model, and
 * merges the results. Each per-action composer flatMaps every intent through a function object
 * built with the same view model, which supplies the resulting state list.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPolicyHolderSelfDataIntentComposer(
    private val viewModel: EsubPolicyHolderSelfDataViewModelImpl
) : ObservableTransformer<EsubPolicyHolderSelfDataIntent, List<EsubPolicyHolderSelfDataState>> {
    /**
     * Each ofType branch subscribes to intent on its own, so a cold upstream would be run once per
     * branch.
     */
    override fun apply(intent: Observable<EsubPolicyHolderSelfDataIntent>): ObservableSource<List<EsubPolicyHolderSelfDataState>> {
        val observableList = arrayOf(
            intent.ofType(EsubPolicyHolderSelfDataIntent.Init::class.java).compose(viewModel.initComposer),
            intent.ofType(EsubPolicyHolderSelfDataIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
            intent.ofType(EsubPolicyHolderSelfDataIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
        )
        // merge passes on lists from all three branches as they arrive, and an error from any
        // branch ends the merged stream.
        return Observable.merge(observableList.asList())
    }
}

class EsubPolicyHolderSelfDataClickSaveComposer(
    private val viewModel: EsubPolicyHolderSelfDataViewModelImpl
) : ObservableTransformer<EsubPolicyHolderSelfDataIntent.ClickSave, List<EsubPolicyHolderSelfDataState>> {
    /**
     * flatMap does not wait for an earlier save to finish, so lists from overlapping clicks can
     * interleave.
     */
    override fun apply(it: Observable<EsubPolicyHolderSelfDataIntent.ClickSave>): ObservableSource<List<EsubPolicyHolderSelfDataState>> =
        it.flatMap(ClickSaveFunction(viewModel))
}

class EsubPolicyHolderSelfDataOnFieldContentChangeComposer(
    private val viewModel: EsubPolicyHolderSelfDataViewModelImpl
) : ObservableTransformer<EsubPolicyHolderSelfDataIntent.OnFieldContentChange, List<EsubPolicyHolderSelfDataState>> {
    override fun apply(it: Observable<EsubPolicyHolderSelfDataIntent.OnFieldContentChange>): ObservableSource<List<EsubPolicyHolderSelfDataState>> =
        it.flatMap(FieldChangeFunction(viewModel))
}

class EsubPolicyHolderSelfDataInitComposer(
    private val viewModel: EsubPolicyHolderSelfDataViewModelImpl
) : ObservableTransformer<EsubPolicyHolderSelfDataIntent.Init, List<EsubPolicyHolderSelfDataState>> {
    override fun apply(it: Observable<EsubPolicyHolderSelfDataIntent.Init>): ObservableSource<List<EsubPolicyHolderSelfDataState>> =
        it.flatMap(InitFunction(viewModel))
}
