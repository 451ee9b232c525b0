/*
 * Contract for the four-box index screen: intents go in through sendIntent, and state lists come
 * out of the Observable from listen.
 */
package com.welvotix.sequispro.android.fourbox.index;

import io.reactivex.rxjava3.core.Observable;
import java.util.List;

public interface FourBoxIndexViewModel {
    Observable<List<FourBoxIndexState>> listen();

    void sendIntent(FourBoxIndexIntent fourBoxIndexIntent);
}
