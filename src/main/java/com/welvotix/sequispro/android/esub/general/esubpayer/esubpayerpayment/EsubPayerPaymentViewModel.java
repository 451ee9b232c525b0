/*
 * Payer payment contract: listen emits payment states, not lists, and dispatch takes payment
 * intents.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment;

import io.reactivex.rxjava3.core.Observable;

public interface EsubPayerPaymentViewModel {
   Observable<EsubPayerPaymentState> listen();

   void dispatch(EsubPayerPaymentIntent intent);
}
