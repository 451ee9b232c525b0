package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork;

import io.reactivex.rxjava3.core.Observable;

/**
 * User actions go in through dispatch, and the resulting screen state is observed through listen.
 */
public interface EsubPayerWorkViewModel {
   Observable<java.util.List<EsubPayerWorkState>> listen();

   void dispatch(EsubPayerWorkIntent intent);
}
