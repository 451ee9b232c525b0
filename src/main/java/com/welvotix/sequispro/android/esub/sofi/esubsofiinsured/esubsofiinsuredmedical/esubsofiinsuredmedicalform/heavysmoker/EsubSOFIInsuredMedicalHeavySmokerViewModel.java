/*
 * Contract for the heavy smoker view model: HeavySmokerSaveListener submits ClickSave intents
 * here, and listen returns a raw RxJava Observable.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalHeavySmokerViewModel {
    Observable listen();

    void submit(EsubSOFIInsuredMedicalHeavySmokerIntent intent);
}
