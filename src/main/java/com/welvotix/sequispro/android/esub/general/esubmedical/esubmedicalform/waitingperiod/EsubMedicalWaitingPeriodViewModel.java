/*
 * Waiting period view model contract: listen returns its stream, and dispatch accepts waiting
 * period intents.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalWaitingPeriodViewModel {
   Observable listen();

   void dispatch(EsubMedicalWaitingPeriodIntent intent);
}
