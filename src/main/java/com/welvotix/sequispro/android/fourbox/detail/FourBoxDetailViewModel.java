package com.welvotix.sequispro.android.fourbox.detail;

import io.reactivex.rxjava3.core.Observable;

/**
 * Consumers subscribe through listen() and push input through sendIntent.
 */
public interface FourBoxDetailViewModel {
    Observable listen();

    void sendIntent(FourBoxDetailIntent fourBoxDetailIntent);
}
