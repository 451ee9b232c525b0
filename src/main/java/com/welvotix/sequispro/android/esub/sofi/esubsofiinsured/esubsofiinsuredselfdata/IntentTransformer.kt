/*
 * Feeds the screen's intent stream into the view model's three composers. Each intent is filtered
 * by subclass with ofType and sent to the matching composer, and the resulting state lists are
 * merged into one stream. The composers are read from the view model when apply runs, so they must
 * be set before then.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class IntentTransformer(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): ObservableTransformer<EsubSOFIInsuredSelfDataIntent, List<EsubSOFIInsuredSelfDataState>> {

    // Routes each intent type to its composer and merges the resulting states
    override fun apply(intents: Observable<EsubSOFIInsuredSelfDataIntent>): ObservableSource<List<EsubSOFIInsuredSelfDataState>> {
        // Each ofType branch subscribes to the intents separately. Merge interleaves the outputs
        // in arrival order, and an error from any branch ends the merged stream.
        return Observable.merge(
            listOf(
                intents.ofType(EsubSOFIInsuredSelfDataIntent.Init::class.java).compose(viewModel.initComposer),
                intents.ofType(EsubSOFIInsuredSelfDataIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                intents.ofType(EsubSOFIInsuredSelfDataIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer),
            )
        )
    }
}
