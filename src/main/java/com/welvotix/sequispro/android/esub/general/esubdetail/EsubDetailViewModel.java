/*
 * Contract for the Esub detail screen: lists of states come out, and intents go in.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail;

import io.reactivex.rxjava3.core.Observable;

public interface EsubDetailViewModel {
    Observable<java.util.List<EsubDetailState>> listen();
    void processIntent(EsubDetailIntent intent);
}
