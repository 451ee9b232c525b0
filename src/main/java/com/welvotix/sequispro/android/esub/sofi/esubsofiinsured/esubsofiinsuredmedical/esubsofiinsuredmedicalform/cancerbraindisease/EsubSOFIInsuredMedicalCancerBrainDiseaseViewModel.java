/*
 * Declares the cancer and brain disease step's view model, with intents in through dispatch and an
 * untyped Observable from listen.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalCancerBrainDiseaseViewModel {
    void dispatch(EsubSOFIInsuredMedicalCancerBrainDiseaseIntent intent);
    Observable listen();
}
