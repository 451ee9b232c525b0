package com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist

import relay.IntentRelay
import com.welvotix.sequispro.android.eflk.eflkindex.generalinfo.ActionDispatcher
import io.reactivex.rxjava3.core.Observable

/**
 * Only Reload intents can be dispatched, and each one is pushed into the relay that listen
 * observes.
 */
class EsubSOFIErrorListViewModelImpl : EsubSOFIErrorListViewModel {

    val intentRelay = IntentRelay<EsubSOFIErrorListIntent>()
    val generalInfoFetcher = ActionDispatcher(this, 6)
    val reloadTransformer = ReloadTransformer()

    override fun dispatch(intent: EsubSOFIErrorListIntent.Reload) = intentRelay.accept(intent)

    override fun listen(): Observable<EsubSOFIErrorListState> = run {
        intentRelay.observe(generalInfoFetcher)
    }
}
