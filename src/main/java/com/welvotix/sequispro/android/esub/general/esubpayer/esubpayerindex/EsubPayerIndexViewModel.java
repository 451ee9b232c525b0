/*
 * Payer index contract: listen streams lists of index states, and dispatch takes only Reload
 * intents.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface EsubPayerIndexViewModel {
   Observable<List<EsubPayerIndexState>> listen();

   void dispatch(EsubPayerIndexIntent.Reload intent);
}
