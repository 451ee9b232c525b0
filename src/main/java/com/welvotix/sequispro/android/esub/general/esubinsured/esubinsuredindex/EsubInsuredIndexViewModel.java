/*
 * Streams single insured-index state values through listen; sendIntent accepts only the Reload
 * intent type.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInsuredIndexViewModel {
    Observable<EsubInsuredIndexState> listen();
    void sendIntent(EsubInsuredIndexIntent.Reload intent);
}
