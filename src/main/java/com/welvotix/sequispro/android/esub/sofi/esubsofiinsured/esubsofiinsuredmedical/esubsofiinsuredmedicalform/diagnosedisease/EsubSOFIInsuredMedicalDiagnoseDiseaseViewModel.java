/*
 * Contract for the diagnose disease view model: listen returns a raw RxJava Observable, and submit
 * accepts this form's intents.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalDiagnoseDiseaseViewModel {
    Observable listen();

    void submit(EsubSOFIInsuredMedicalDiagnoseDiseaseIntent intent);
}
