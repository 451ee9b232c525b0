/*
 * Declares a view model that streams SIWithdrawalCreateState lists from listen and takes
 * SIWithdrawalCreateIntent actions in dispatch.
 */
package com.welvotix.sequispro.android.si.siwithdrawalcreate;

import io.reactivex.rxjava3.core.Observable;

public interface SIWithdrawalCreateViewModel {

    Observable<java.util.List<SIWithdrawalCreateState>> listen();
    void dispatch(final SIWithdrawalCreateIntent action);
}
