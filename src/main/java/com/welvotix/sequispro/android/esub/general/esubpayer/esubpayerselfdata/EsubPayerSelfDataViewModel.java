/*
 * Payer self data contract: listen streams lists of states, dispatch takes intents, and
 * isFieldVisible answers per field id.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface EsubPayerSelfDataViewModel {
   Observable<List<EsubPayerSelfDataState>> listen();

   void dispatch(EsubPayerSelfDataIntent intent);

   boolean isFieldVisible(int fieldId);
}
