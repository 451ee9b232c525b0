/*
 * Contract for the health view model: HealthSaveListener submits ClickSave intents here, and
 * listen returns a raw RxJava Observable.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalHealthViewModel {
    Observable listen();

    void submit(EsubSOFIInsuredMedicalHealthIntent intent);
}
