/*
 * Physical check view model contract: listen returns its stream, and dispatch accepts physical
 * check intents.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalPhysicalCheckViewModel {
   Observable listen();

   void dispatch(EsubMedicalPhysicalCheckIntent intent);
}
