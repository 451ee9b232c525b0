package com.welvotix.sequispro.android.fourbox.growth;

import io.reactivex.rxjava3.core.Observable;

/**
 * Accepts only the Init intent; no other intent type can be sent.
 */
public interface FourBoxGrowthViewModel {
    Observable listen();

    void sendIntent(FourBoxGrowthIntent.Init init);
}
