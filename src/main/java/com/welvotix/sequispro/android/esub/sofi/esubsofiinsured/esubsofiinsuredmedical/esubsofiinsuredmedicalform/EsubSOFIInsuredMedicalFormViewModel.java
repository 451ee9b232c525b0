/*
 * Declares the medical form view model, whose listen returns a raw Observable with no element
 * type.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalFormViewModel {
    void dispatch(EsubSOFIInsuredMedicalFormIntent intent);
    Observable listen();
}
