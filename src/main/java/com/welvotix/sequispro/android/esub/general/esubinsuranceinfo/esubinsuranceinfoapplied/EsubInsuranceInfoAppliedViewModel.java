/*
 * Streams untyped Object emissions through listen, so subscribers must cast them; intents enter
 * via sendIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInsuranceInfoAppliedViewModel {
    Observable<Object> listen();
    void sendIntent(EsubInsuranceInfoAppliedIntent intent);
}
