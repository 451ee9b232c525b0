/*
 * View model contract: handleIntent takes self-data intents, and listen emits lists of self-data
 * states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredSelfDataViewModel {

    void handleIntent(EsubSOFIInsuredSelfDataIntent intent);

    Observable<java.util.List<EsubSOFIInsuredSelfDataState>> listen();
}
