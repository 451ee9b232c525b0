/*
 * Declares the accident step's view model: dispatch takes intents and listen emits lists of
 * states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalAccidentViewModel {
    void dispatch(EsubSOFIInsuredMedicalAccidentIntent intent);
    Observable<java.util.List<EsubSOFIInsuredMedicalAccidentState>> listen();
}
