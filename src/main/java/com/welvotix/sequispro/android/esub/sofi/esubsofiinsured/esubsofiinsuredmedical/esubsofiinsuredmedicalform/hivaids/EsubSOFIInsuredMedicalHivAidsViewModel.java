/*
 * View model contract: handleIntent takes form intents, and listen returns the Observable the
 * screen subscribes to.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalHivAidsViewModel {
    void handleIntent(EsubSOFIInsuredMedicalHivAidsIntent intent);

    Observable listen();
}
