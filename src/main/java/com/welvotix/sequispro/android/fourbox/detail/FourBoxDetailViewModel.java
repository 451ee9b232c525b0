/*
 * Contract for the four-box detail screen: intents go in through sendIntent, and state lists come
 * out of the Observable from listen.
 */
package com.welvotix.sequispro.android.fourbox.detail;

import io.reactivex.rxjava3.core.Observable;
import java.util.List;

public interface FourBoxDetailViewModel {
    Observable<List<FourBoxDetailState>> listen();

    void sendIntent(FourBoxDetailIntent fourBoxDetailIntent);
}
