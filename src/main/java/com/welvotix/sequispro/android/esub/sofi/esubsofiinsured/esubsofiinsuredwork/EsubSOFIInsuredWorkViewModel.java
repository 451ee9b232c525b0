/*
 * View model contract: handleIntent takes work-form intents, and listen emits lists of work
 * states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredWorkViewModel {

    void handleIntent(EsubSOFIInsuredWorkIntent intent);

    Observable<java.util.List<EsubSOFIInsuredWorkState>> listen();
}
