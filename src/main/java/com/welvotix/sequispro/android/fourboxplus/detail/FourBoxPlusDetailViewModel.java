/*
 * Four-box-plus detail contract: intents go in through dispatch, and states come out through the
 * listen stream.
 */
package com.welvotix.sequispro.android.fourboxplus.detail;

import io.reactivex.rxjava3.core.Observable;

public interface FourBoxPlusDetailViewModel {
    void dispatch(FourBoxPlusDetailIntent intent);

    Observable<FourBoxPlusDetailState> listen();
}
