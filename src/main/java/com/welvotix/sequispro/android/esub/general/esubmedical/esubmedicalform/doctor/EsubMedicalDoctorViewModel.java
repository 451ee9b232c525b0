/*
 * Doctor medical form view model contract: accepts intents and exposes an observable stream.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalDoctorViewModel {

    Observable listen();

    void dispatchIntent(EsubMedicalDoctorIntent intent);

}
