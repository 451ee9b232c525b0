package com.welvotix.sequispro.android.fourbox.index;

import io.reactivex.rxjava3.core.Observable;

/**
 * Consumers subscribe through listen() and push input through sendIntent.
 */
public interface FourBoxIndexViewModel {
    Observable listen();

    void sendIntent(FourBoxIndexIntent fourBoxIndexIntent);
}
