/*
 * Accident medical form view model contract: accepts intents and exposes an observable stream.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalAccidentViewModel {

    Observable listen();

    void dispatchIntent(EsubMedicalAccidentIntent intent);

}
