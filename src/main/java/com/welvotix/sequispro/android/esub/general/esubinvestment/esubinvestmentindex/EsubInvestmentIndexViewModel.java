/*
 * Streams lists of investment-index states through listen; sendIntent accepts only the Reload
 * intent type.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInvestmentIndexViewModel {
    Observable<java.util.List<EsubInvestmentIndexState>> listen();
    void sendIntent(EsubInvestmentIndexIntent.Reload intent);
}
