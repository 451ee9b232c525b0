/*
 * Contract for the genetical disease view model: listen returns a raw RxJava Observable, and
 * submit accepts this form's intents.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalGeneticalDiseaseViewModel {
    Observable listen();

    void submit(EsubSOFIInsuredMedicalGeneticalDiseaseIntent intent);
}
