package com.welvotix.sequispro.android.si.silist;

import io.reactivex.rxjava3.core.Observable;

/**
 * Implementations expose their output through listen and accept intents through dispatch.
 */
public interface SIListViewModel {

    Observable listen();
    void dispatch(final SIListIntent intent);
}
