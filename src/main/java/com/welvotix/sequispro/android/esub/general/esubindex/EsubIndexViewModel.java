/*
 * Streams lists of index states through listen; intents arrive through sendIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubindex;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface EsubIndexViewModel {
    Observable<List<EsubIndexState>> listen();
    void sendIntent(EsubIndexIntent intent);
}
