/*
 * Declares a view model that streams SIProductInfoState lists via listen and accepts
 * SIProductInfoIntent actions via dispatch.
 */
package com.welvotix.sequispro.android.si.siproductinfo;

import io.reactivex.rxjava3.core.Observable;

public interface SIProductInfoViewModel {

    Observable<java.util.List<SIProductInfoState>> listen();
    void dispatch(final SIProductInfoIntent action);
}
