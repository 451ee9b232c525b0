/*
 * Disability medical form view model contract: accepts intents and exposes an observable stream to
 * listen on.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalDisabilityViewModel {

    Observable listen();

    void dispatchIntent(EsubMedicalDisabilityIntent intent);

}
