/*
 * Medical index contract: listen streams lists of index states, and dispatch takes only Reload
 * intents.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalIndexViewModel {
   Observable<java.util.List<EsubMedicalIndexState>> listen();

   void dispatch(EsubMedicalIndexIntent.Reload intent);
}
