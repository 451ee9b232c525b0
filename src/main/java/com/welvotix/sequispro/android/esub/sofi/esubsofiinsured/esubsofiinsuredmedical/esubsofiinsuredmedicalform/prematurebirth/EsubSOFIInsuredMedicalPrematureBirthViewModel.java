/*
 * View model contract: handleIntent takes premature-birth form intents, and listen returns the
 * Observable of its output.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalPrematureBirthViewModel {
    void handleIntent(EsubSOFIInsuredMedicalPrematureBirthIntent param);

    Observable listen();
}
