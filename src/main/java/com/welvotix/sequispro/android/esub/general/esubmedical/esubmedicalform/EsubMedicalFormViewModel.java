/*
 * Medical form view model contract: takes intents and exposes an observable to listen on.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalFormViewModel {
    Observable listen();
    void dispatchIntent(EsubMedicalFormIntent intent);
}
