/*
 * Contract for the doctor view model: listen returns a raw RxJava Observable, and submit accepts
 * this form's intents.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalDoctorViewModel {
    Observable listen();

    void submit(EsubSOFIInsuredMedicalDoctorIntent intent);
}
