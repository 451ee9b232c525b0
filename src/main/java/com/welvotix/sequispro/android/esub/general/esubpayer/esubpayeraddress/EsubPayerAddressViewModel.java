/*
 * Payer address contract: listen streams lists of address states, and dispatch takes address
 * intents.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress;

import io.reactivex.rxjava3.core.Observable;

public interface EsubPayerAddressViewModel {
   Observable<java.util.List<EsubPayerAddressState>> listen();

   void dispatch(EsubPayerAddressIntent intent);
}
