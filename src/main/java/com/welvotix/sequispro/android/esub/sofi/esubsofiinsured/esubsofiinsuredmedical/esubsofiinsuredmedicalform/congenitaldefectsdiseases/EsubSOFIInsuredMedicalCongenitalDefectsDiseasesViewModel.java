/*
 * Contract for the congenital defects and diseases view model: listen returns a raw RxJava
 * Observable, and submit takes intents such as ClickSave.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel {
    Observable listen();

    void submit(EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent intent);
}
