package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata;

import io.reactivex.rxjava3.core.Observable;

/**
 * Adds a per-field visibility query, looked up by field id, to the usual listen and dispatch pair.
 */
public interface EsubPayerSelfDataViewModel {
   Observable listen();

   void dispatch(EsubPayerSelfDataIntent intent);

   boolean isFieldVisible(int fieldId);
}
