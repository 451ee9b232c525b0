package com.welvotix.sequispro.android.si.sipolicyholder;

import io.reactivex.rxjava3.core.Observable;

/**
 * Implementations expose their output through listen and accept intents through dispatch.
 */
public interface SIPolicyHolderViewModel {

    Observable listen();
    void dispatch(final SIPolicyHolderIntent action);
}
