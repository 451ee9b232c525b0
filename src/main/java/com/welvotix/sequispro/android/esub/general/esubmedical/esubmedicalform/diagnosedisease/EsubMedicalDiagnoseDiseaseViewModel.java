/*
 * Diagnosed-disease medical form view model contract: accepts intents and exposes an observable
 * stream.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalDiagnoseDiseaseViewModel {

    Observable listen();

    void dispatchIntent(EsubMedicalDiagnoseDiseaseIntent intent);

}
