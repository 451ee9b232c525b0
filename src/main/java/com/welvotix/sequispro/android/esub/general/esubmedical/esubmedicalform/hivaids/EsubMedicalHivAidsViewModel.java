/*
 * HIV/AIDS medical form view model contract: accepts intents and exposes an observable stream.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalHivAidsViewModel {

    Observable listen();

    void dispatchIntent(EsubMedicalHivAidsIntent intent);

}
