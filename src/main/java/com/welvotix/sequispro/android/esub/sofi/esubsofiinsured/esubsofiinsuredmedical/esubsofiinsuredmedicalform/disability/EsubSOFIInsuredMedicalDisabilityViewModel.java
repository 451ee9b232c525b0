/*
 * Contract for the disability view model: listen returns a raw RxJava Observable, and submit
 * accepts this form's intents.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalDisabilityViewModel {
    Observable listen();

    void submit(EsubSOFIInsuredMedicalDisabilityIntent intent);
}
