/*
 * Declares the BMIS step's view model, whose listen returns a raw, untyped Observable.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalBMISViewModel {
    void dispatch(EsubSOFIInsuredMedicalBMISIntent intent);
    Observable listen();
}
