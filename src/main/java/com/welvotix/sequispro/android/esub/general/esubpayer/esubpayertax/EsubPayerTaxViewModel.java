/*
 * Payer tax contract: listen streams lists of tax states, and dispatch takes tax intents.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax;

import io.reactivex.rxjava3.core.Observable;

public interface EsubPayerTaxViewModel {
   Observable<java.util.List<EsubPayerTaxState>> listen();

   void dispatch(EsubPayerTaxIntent intent);
}
