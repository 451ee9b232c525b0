/*
 * Streams lists of error-list states through listen and takes intents through sendIntent.
 */
package com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface EsubErrorListViewModel {
    Observable<List<EsubErrorListState>> listen();
    void sendIntent(EsubErrorListIntent intent);
}
