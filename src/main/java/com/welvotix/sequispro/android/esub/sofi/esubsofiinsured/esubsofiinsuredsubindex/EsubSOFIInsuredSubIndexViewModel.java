/*
 * View model contract: handleReload takes a Reload intent, and listen emits lists of sub-index
 * states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex;

import io.reactivex.rxjava3.core.Observable;
import java.util.List;

public interface EsubSOFIInsuredSubIndexViewModel {
    void handleReload(EsubSOFIInsuredSubIndexIntent.Reload param);

    Observable<List<EsubSOFIInsuredSubIndexState>> listen();
}
