/*
 * Streams untyped Object emissions through listen; address intents arrive through sendIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInsuredAddressViewModel {
    Observable<Object> listen();
    void sendIntent(EsubInsuredAddressIntent intent);
}
