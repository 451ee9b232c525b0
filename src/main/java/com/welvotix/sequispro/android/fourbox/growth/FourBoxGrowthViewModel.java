/*
 * Same listen and sendIntent contract for the growth screen, except that sendIntent accepts only
 * the Init intent.
 */
package com.welvotix.sequispro.android.fourbox.growth;

import io.reactivex.rxjava3.core.Observable;
import java.util.List;

public interface FourBoxGrowthViewModel {
    Observable<List<FourBoxGrowthState>> listen();

    void sendIntent(FourBoxGrowthIntent.Init init);
}
