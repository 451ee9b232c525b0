/*
 * Reload intents from dispatch pass through intentRelay and reloadTransformer, and listen wraps
 * each resulting state in a one-element list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class EsubSOFIErrorListViewModelImpl : EsubSOFIErrorListViewModel {

    /**
     * PublishRelay keeps no history, so intents dispatched before listen is subscribed are lost.
     */
    val intentRelay = PublishRelay.create<EsubSOFIErrorListIntent>()
    val reloadTransformer = ReloadTransformer()

    override fun dispatch(intent: EsubSOFIErrorListIntent.Reload) = intentRelay.accept(intent)

    override fun listen(): Observable<List<EsubSOFIErrorListState>> =
        intentRelay.compose(reloadTransformer).map { listOf<EsubSOFIErrorListState>(it) }
}
