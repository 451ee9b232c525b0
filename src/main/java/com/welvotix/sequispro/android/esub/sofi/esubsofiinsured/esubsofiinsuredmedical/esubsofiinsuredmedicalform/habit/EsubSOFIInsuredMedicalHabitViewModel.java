/*
 * Contract for the habit view model: listen returns a raw RxJava Observable, and submit accepts
 * this form's intents.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalHabitViewModel {
    Observable listen();

    void submit(EsubSOFIInsuredMedicalHabitIntent intent);
}
