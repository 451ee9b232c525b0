/*
 * Women-only view model contract: listen returns its stream, and dispatch takes women-only
 * intents.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalWomenOnlyViewModel {
   Observable listen();

   void dispatch(EsubMedicalWomenOnlyIntent intent);
}
