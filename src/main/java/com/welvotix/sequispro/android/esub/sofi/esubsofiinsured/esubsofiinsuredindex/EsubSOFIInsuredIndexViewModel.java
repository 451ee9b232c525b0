/*
 * Declares the insured index view model, which accepts only Reload intents and emits lists of
 * states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex;

import io.reactivex.rxjava3.core.Observable;
import java.util.List;

public interface EsubSOFIInsuredIndexViewModel {
    void dispatch(EsubSOFIInsuredIndexIntent.Reload reload);
    Observable<List<EsubSOFIInsuredIndexState>> listen();
}
