package com.welvotix.sequispro.android.si.siwithdrawalcreate;

import io.reactivex.rxjava3.core.Observable;

/**
 * Implementations expose their output through listen and accept intents through dispatch.
 */
public interface SIWithdrawalCreateViewModel {

    Observable listen();
    void dispatch(final SIWithdrawalCreateIntent action);
}
