/*
 * Contract for the asset review screen, which emits lists of states and accepts intents.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAssetReviewViewModel {

    Observable<java.util.List<EsubAssetReviewState>> listen();

    void processIntent(EsubAssetReviewIntent intent);

}
