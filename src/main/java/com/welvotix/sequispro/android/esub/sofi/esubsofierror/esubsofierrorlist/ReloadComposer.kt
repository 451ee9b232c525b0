/*
 * Turns a Reload intent into one ShowData state that holds the error list of its esub.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object ReloadComposer : Function<EsubSOFIErrorListIntent, ObservableSource<EsubSOFIErrorListState.ShowData>> {
    override fun apply(intent: EsubSOFIErrorListIntent): ObservableSource<EsubSOFIErrorListState.ShowData> {
        // The cast expects a Reload intent; a null esub or a null error list yields an empty
        // ShowData list.
        val listEsubError = (intent as EsubSOFIErrorListIntent.Reload).esubSOFI.esub?.listEsubError?: listOf()
        return Observable.just(EsubSOFIErrorListState.ShowData(listEsubError))
    }
}
