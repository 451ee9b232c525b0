/*
 * Health medical form view model contract: accepts intents and exposes an observable stream.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalHealthViewModel {

    Observable listen();

    void dispatchIntent(EsubMedicalHealthIntent intent);

}
