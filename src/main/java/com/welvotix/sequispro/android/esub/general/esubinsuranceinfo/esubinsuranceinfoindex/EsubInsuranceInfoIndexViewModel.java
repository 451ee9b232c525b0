/*
 * Streams lists of insurance-info index states through listen; sendIntent accepts only the Reload
 * intent type.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInsuranceInfoIndexViewModel {
    Observable<java.util.List<EsubInsuranceInfoIndexState>> listen();
    void sendIntent(EsubInsuranceInfoIndexIntent.Reload intent);
}
