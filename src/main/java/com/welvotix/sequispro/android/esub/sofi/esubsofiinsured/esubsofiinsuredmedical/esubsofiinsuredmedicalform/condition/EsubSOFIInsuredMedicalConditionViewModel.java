/*
 * Declares the medical condition step's view model: intents go through dispatch, and listen
 * returns an untyped Observable.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalConditionViewModel {
    void dispatch(EsubSOFIInsuredMedicalConditionIntent intent);
    Observable listen();
}
