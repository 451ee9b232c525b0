/*
 * Expands each error-list intent into its ShowData state through ReloadComposer.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ReloadTransformer() : ObservableTransformer<EsubSOFIErrorListIntent, EsubSOFIErrorListState.ShowData> {
    override fun apply(upstream: Observable<EsubSOFIErrorListIntent>): ObservableSource<EsubSOFIErrorListState.ShowData> {
        // Each inner Observable emits one item synchronously, so states come out in intent order.
        return upstream.flatMap ( ReloadComposer )
    }
}
