/*
 * EPCIP medical form view model contract: accepts intents and exposes an observable stream.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalEPCIPViewModel {

    Observable listen();

    void dispatchIntent(EsubMedicalEPCIPIntent intent);

}
