/*
 * Streams lists of rejected insurance-info states through listen and takes rejected-screen intents
 * through sendIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInsuranceInfoRejectedViewModel {
    Observable<java.util.List<EsubInsuranceInfoRejectedState>> listen();
    void sendIntent(EsubInsuranceInfoRejectedIntent intent);
}
