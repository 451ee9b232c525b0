/*
 * BMIS medical form view model contract: accepts intents and exposes an observable stream.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalBMISViewModel {

    Observable listen();

    void dispatchIntent(EsubMedicalBMISIntent intent);

}
