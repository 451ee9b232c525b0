/*
 * Streams single create-edit state values, not lists, through listen, and takes applied-insurance
 * create-edit intents through sendIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInsuranceInfoAppliedCreateEditViewModel {
    Observable<EsubInsuranceInfoAppliedCreateEditState> listen();
    void sendIntent(EsubInsuranceInfoAppliedCreateEditIntent intent);
}
