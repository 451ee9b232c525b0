/*
 * View model contract for the medical index: handleReload takes a Reload intent, and listen emits
 * lists of index states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalIndexViewModel {
    void handleReload(EsubSOFIInsuredMedicalIndexIntent.Reload param);

    Observable<java.util.List<EsubSOFIInsuredMedicalIndexState>> listen();
}
