/*
 * Declares a view model that streams SIWithdrawalState lists via listen and accepts
 * SIWithdrawalIntent actions via dispatch.
 */
package com.welvotix.sequispro.android.si.siwithdrawallist;

import io.reactivex.rxjava3.core.Observable;

public interface SIWithdrawalViewModel {

    Observable<java.util.List<SIWithdrawalState>> listen();
    void dispatch(final SIWithdrawalIntent action);
}
