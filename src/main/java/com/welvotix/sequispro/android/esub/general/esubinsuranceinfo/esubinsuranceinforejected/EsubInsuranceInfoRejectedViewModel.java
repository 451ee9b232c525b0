package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected;

import io.reactivex.rxjava3.core.Observable;

/**
 * Contract pairing an untyped state stream from listen with intent input through sendIntent.
 */
public interface EsubInsuranceInfoRejectedViewModel {
    Observable listen();
    void sendIntent(EsubInsuranceInfoRejectedIntent intent);
}
