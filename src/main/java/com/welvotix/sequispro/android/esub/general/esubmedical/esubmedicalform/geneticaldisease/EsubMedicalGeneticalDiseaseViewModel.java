/*
 * Genetical-disease medical form view model contract: accepts intents and exposes an observable
 * stream to listen on.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalGeneticalDiseaseViewModel {

    Observable listen();

    void dispatchIntent(EsubMedicalGeneticalDiseaseIntent intent);

}
