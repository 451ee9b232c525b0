/*
 * Streams one rejected create-edit state per emission, not a list, through listen, and takes
 * intents through sendIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInsuranceInfoRejectedCreateEditViewModel {
    Observable<EsubInsuranceInfoRejectedCreateEditState> listen();
    void sendIntent(EsubInsuranceInfoRejectedCreateEditIntent intent);
}
