/*
 * Streams lists of self-data states, reports through isFieldEnabled whether the field given by an
 * int is enabled, and takes intents.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInsuredSelfDataViewModel {
    Observable<java.util.List<EsubInsuredSelfDataState>> listen();

    boolean isFieldEnabled(int i);

    void sendIntent(EsubInsuredSelfDataIntent intent);
}
