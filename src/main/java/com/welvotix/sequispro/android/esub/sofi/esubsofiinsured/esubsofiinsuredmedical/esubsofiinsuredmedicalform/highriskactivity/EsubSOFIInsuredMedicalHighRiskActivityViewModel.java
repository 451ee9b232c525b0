/*
 * Contract for the high risk activity view model: listen returns a raw RxJava Observable, and
 * submit accepts this form's intents.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalHighRiskActivityViewModel {
    Observable listen();

    void submit(EsubSOFIInsuredMedicalHighRiskActivityIntent intent);
}
