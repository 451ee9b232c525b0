/*
 * Contract for the e-sub list view model: intents go in, an observable stream comes out.
 */
package com.welvotix.sequispro.android.esub.general.esublist;

import io.reactivex.rxjava3.core.Observable;

public interface EsubListViewModel {

    void dispatchIntent(EsubListIntent intent);

    Observable listen();
}
