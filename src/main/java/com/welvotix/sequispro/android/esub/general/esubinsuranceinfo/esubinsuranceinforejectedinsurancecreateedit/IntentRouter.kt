/*
 * Routes intents to state mappers by mode. MODE_INIT and MODE_SAVE map each intent through a newly
 * created InitMapper or ClickSaveMapper. Any other mode splits the stream by intent type onto the
 * view model's three composers and merges their states into one stream.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

internal const val MODE_SAVE = 0
internal const val MODE_INIT = 1
internal const val MODE_RESOLVER = 2

class IntentRouter(private val viewModel: EsubInsuranceInfoRejectedCreateEditViewModelImpl, private val mode: Int) :
    ObservableTransformer<EsubInsuranceInfoRejectedCreateEditIntent, EsubInsuranceInfoRejectedCreateEditState> {

    override fun apply(observable: Observable<EsubInsuranceInfoRejectedCreateEditIntent>): Observable<EsubInsuranceInfoRejectedCreateEditState> {
        return when (mode) {
            MODE_INIT -> observable
                .map(InitMapper(viewModel))
            MODE_SAVE -> observable
                .map(ClickSaveMapper(viewModel))
            else -> Observable.merge(
                listOf(
                    observable
                        .ofType(EsubInsuranceInfoRejectedCreateEditIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    observable
                        .ofType(EsubInsuranceInfoRejectedCreateEditIntent.OnFieldContentChange::class.java)
                        .compose(viewModel.onFieldContentChangeComposer),
                    observable
                        .ofType(EsubInsuranceInfoRejectedCreateEditIntent.ClickSave::class.java)
                        .compose(viewModel.clickSaveComposer)
                )
            )

        }
    }

}
