/*
 * Index-screen contract: dispatch takes intents, and listen returns the observable stream of index
 * states.
 */
package com.welvotix.sequispro.android.fourboxplus.index;

import io.reactivex.rxjava3.core.Observable;

public interface FourBoxPlusIndexViewModel {
    void dispatch(FourBoxPlusIndexIntent intent);

    Observable<FourBoxPlusIndexState> listen();
}
